/*
 * A rugby ball flies along a parabola from a LineWalker's current point to its final point,
 * spinning as it goes, and damages the player hero and any defender it touches. After that it
 * swaps to a blast effect. The constructor takes the first path step. Each update() then advances
 * the ParabolicPath, shifts the previous point into xOld/yOld, and tests collisions at the new
 * point. Once isBlast is set, update() only waits for the blast effect to end, so isDie() turns
 * true only after the blast has played.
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
import com.garlevel.zombiebusterssquad.zombie.ZombieRugbyMan;

import java.util.Vector;

public class RugbyBallParabolicPath implements IBulletListerner {

	
	private Effect effectBall;
	private ParabolicPath parabolicPath;
	private int xOld;
	private int yOld;
	private int xNew;
	private int yNew;

	private int xEnd;
	private int yEnd;

	private int x;
	private int y;
	/**
	 * Per-frame path step used by bottleThrow; the constructor's first step uses its own speed
	 * parameter instead, which shadows this field.
	 */
	private int speed = Constant.portSingleValueOnWidth(3);
	/**
	 * Length of the step from xOld/yOld toward xNew/yNew that gives x and y, the point getX/getY
	 * report and the position passed to setHealth; if cos returns 16384 (1.0 at that scale), x is
	 * xOld + 8.
	 */
	private int distance = 8;
	private boolean isDie;

	private Effect effectBlast;
	private int damage = AbilitiesOfCharecterManagement.zombieDamage(128);
	/**
	 * Radius of the damage circle around (xNew, yNew), tested against the hero and every defender.
	 */
	private int areaDamageWidth = Constant.portSingleValueOnWidth(25);

	private int heightRugbyBall;
	private int widthRugbyBall;

	private boolean isBlast = false;
	
	private Heros hero;
	
	

	public RugbyBallParabolicPath(LineWalker lWalker, int energyRange, int angle, int speed) {

		xNew = lWalker.getX();
		yNew = lWalker.getY();
		xEnd = lWalker.getFinalX();
		yEnd =  lWalker.getFinalY();
		try {

			effectBall = ZombieRugbyMan.getEffectGroupRugbyMan().createEffect(1);
			effectBall.reset();

			effectBlast = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(2);
			effectBlast.reset();
			// Shape 44 of the rugby-man effect group gives the ball's size; if any lookup in this
			// block throws, the exception is printed and the sizes stay 0.
			ERect paintRect = (ERect) Util.findShape(ZombieRugbyMan.getEffectGroupRugbyMan(), 44);
			widthRugbyBall = paintRect.getWidth();
			heightRugbyBall = paintRect.getHeight();
			

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.isDie = false;
		this.isBlast = false;
		
		parabolicPath = new ParabolicPath();
		int timeToFinishParabola = Constant.portSingleValueOnHeight(40);
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, timeToFinishParabola, 0);
		parabolicPath.update(speed);
		// x/y and xOld/yOld start at the launch point while xNew/yNew move to the first path
		// point, so the first bottleThrow has a direction to measure.
		x = xOld = xNew;
		y = yOld = yNew;

		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();

			  
	}

	public void reset() {		
		isDie = false;
	}

	public void paint(Canvas g, Paint p) {
		if(isBlast) {
			// The blast is drawn at the ball's last x, converted to screen space, but at the
			// path's end y rather than the ball's last y.
			effectBlast.paint(g, xNew - Constant.X_CAM,yEnd, false, p);
		} else {
			effectBall.paint(g,  xNew - Constant.X_CAM, yNew , true, theta+360, 0, 0, 0, p);
		}
		
	}
	/**
	 * Rotation passed to paint; it starts at 10 and grows by 40 on each flying frame.
	 */
	int theta = 10;

	public void update() {
		if (!isBlast) {
			theta += 0x28;
			bottleThrow();
		} else {
			if(effectBlast.isEffectOver()) {
				isDie = true;
			}
		}
	}

	private void bottleThrow() {

		int angel = com.garlevel.util.Util.getAngle(xOld, yOld, xNew, yNew);
		// fixed-point trigonometry, scaled by 2^14
		x = xOld + ((distance * ProjectileMotion.cos(angel)) >> 14);
		y = yOld + ((distance * ProjectileMotion.sin(angel)) >> 14);
	
		parabolicPath.update(speed);
		// Copying new into old before reading the path keeps xOld/yOld one frame behind, giving
		// the pair used for the next frame's angle.
		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();
		
		// Collisions are tested on both branches, so a ball that lands still damages whatever is
		// under it before it blasts.
		if(parabolicPath.hasFall()) {
			isObstacleThereCollide();
			setBlast(true);
		}
		
		else {
			isObstacleThereCollide();
		}
		
	}
	
	
	public void isObstacleThereCollide() {
		
		Heros hero = ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay();

		// The hit test uses the static map position from Heros; the instance fetched above is only
		// damaged and stored in the hero field.
		if(com.garlevel.util.Util.isCollisionCircleWithRectangle(xNew, yNew ,areaDamageWidth,Heros.getX_HeroPositionOnMap(),Heros.getY())) {

			this.hero = hero;
			hero.setHealth(damage, x);
			setBlast(true);
		}
		
		Vector<DefendHero> defendHeros = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs();
		
		
		// Every defender inside the circle is damaged, so one ball can hit several on the same
		// frame.
		for (int j = defendHeros.size() - 1; j >= 0; j--)
		{
			DefendHero defendHero = defendHeros.elementAt(j);
			
			if(com.garlevel.util.Util.isCollisionCircleWithRectangle(xNew, yNew ,areaDamageWidth,defendHero.getX(),defendHero.getY())) {
				
				defendHero.setHealth(damage, x);
				setBlast(true);
			}
		}
	
	}
	
	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	public boolean isDie() {
		return isDie;
	}

	public int getX() {
		return x;
	}
	
	public void setBlast(boolean isBlast) {
		if(isBlast) {
			// Each call with true plays the blast sound.
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
		}
		this.isBlast = isBlast;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return widthRugbyBall;
	}

	public int getHeight() {
		return heightRugbyBall;
	}

	

	
	
}
