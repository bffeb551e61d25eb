/*
 * Throws a zombie's spinning projectile along a parabola toward the hero and the defenders. The
 * constructor takes the start and end points from a LineWalker, plays the hit sound and advances a
 * ParabolicPath by startStep. Each update then spins the sprite, steps the path by speed, and
 * checks for contact with the active hero and every DefendHero. A landing or any contact sets
 * isBlast, and the next update marks the projectile dead, so it is drawn for one more frame after
 * the blast.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHero;
import com.garlevel.zombiebusterssquad.zombie.ZombieCandyMan;

import java.util.Vector;

public class IceCandy implements IBulletListerner {

	private Effect effectBall;
	private boolean isDie;
	private int x;
	private int y;
	private int widthRugbyBall;
	private int heightRugbyBall;
	private ParabolicPath parabolicPath;
	/**
	 * The per-update path step is scaled to the screen width by Constant.portSingleValueOnWidth.
	 * The constructor's speed argument does not replace it.
	 */
	private int speed = Constant.portSingleValueOnWidth(4);
	private int xEnd;
	private int yEnd;
	private int xNew;
	private int yNew;
	private int xOld;
	private int yOld;
	private int damage = AbilitiesOfCharecterManagement.zombieDamage(4096);
	/**
	 * This is the radius of the circle tested against hero and defender positions.
	 */
	private int areaDamageWidth = Constant.portSingleValueOnWidth(15);
	/**
	 * This is how far, in pixels, the reported x and y lie ahead of the previous path point along
	 * the direction of travel.
	 */
	private int distance = 8;
	int theta = 10;
	private boolean isBlast = false;

	/**
	 * Holds the last hero this projectile hit; it is set only on contact.
	 */
	Heros hero;

	public IceCandy(LineWalker walker, int speed, int damage, int startStep) {
		xNew = walker.getX();
		yNew = walker.getY();
		xEnd = walker.getFinalX();
		yEnd = walker.getFinalY();
		SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_ICECREAM_MAN_HIT);

		try {

			effectBall = ZombieCandyMan.getEffectGroupCandyMan().createEffect(3);
			effectBall.reset();
			ERect rect = ((ERect) (Util.findShape(ZombieCandyMan.getEffectGroupCandyMan(), 367)));
			widthRugbyBall = rect.getWidth();
			heightRugbyBall = rect.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}

		isDie = false;
		isBlast = false;

		parabolicPath = new ParabolicPath();
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, 100, 0);
		// Advances the path by startStep before the first frame, so the projectile can appear
		// partway along its arc.
		parabolicPath.update(startStep);
		xOld = xNew;
		yOld = yNew;
		x = xNew;
		y = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas c, Paint p) {

		// The path is in map coordinates, so X_CAM is subtracted to draw it on screen.
		effectBall.paint(c, xNew - Constant.X_CAM, yNew, true, 360 + theta, 0, 0, 0, p);

	}

	@Override
	public void update() {
		if (isBlast) {
			// A blast is reported one update late, which keeps the projectile alive for one more
			// paint.
			isDie = true;
		} else {
			theta += 40;
			bottleThrow();
		}
	}

	private void bottleThrow() {

		// Takes the angle from the previous path point to the current one.
		int angle = com.garlevel.util.Util.getAngle(xOld, yOld, xNew, yNew);
		// The trig results are shifted right by 14 to scale them down, which puts x and y distance
		// pixels from the old point along that angle.
		x = xOld + ((distance * ProjectileMotion.cos(angle)) >> 14);
		y = yOld + ((distance * ProjectileMotion.sin(angle)) >> 14);

		// The old and new points are stepped forward together, so the next angle follows the most
		// recent segment.
		parabolicPath.update(speed);
		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

		// Contact is checked on both branches. A landing sets the blast even when nothing was hit.
		if (parabolicPath.hasFall()) {
			isObstacleThereCollide();
			setBlast(true);
		} else {
			isObstacleThereCollide();
		}

	}

	public void isObstacleThereCollide() {
		Heros mainHero = ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();
		// The circle around the current path point is tested against the hero's map x and half its
		// height above Heros.getY().
		if (com.garlevel.util.Util.isCollisionCircleWithRectangle(xNew, yNew, areaDamageWidth, Heros.getX_HeroPositionOnMap(),
				Heros.getY() - (mainHero.getHeight() >> 1))) {
			hero = mainHero;
			// The hit passes x, the offset point ahead of the old position, rather than the path
			// point.
			hero.setHealth(damage, x);
			setBlast(true);
		}
		Vector<DefendHero> list = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs();
		// Every defender inside the radius is damaged in the same frame; the loop does not stop at
		// the first hit.
		for (int i = list.size() - 1; i >= 0; i--) {
			DefendHero defendHero = list.elementAt(i);
			if (com.garlevel.util.Util.isCollisionCircleWithRectangle(xNew, yNew, areaDamageWidth, defendHero.getX(), defendHero.getY())) {
				defendHero.setHealth(damage, x);
				setBlast(true);
			}
		}
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	@Override
	public int getX() {
		return x;
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	public void setBlast(boolean isBlast) {
		this.isBlast = isBlast;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return widthRugbyBall;
	}

	@Override
	public int getHeight() {
		return heightRugbyBall;
	}

}
