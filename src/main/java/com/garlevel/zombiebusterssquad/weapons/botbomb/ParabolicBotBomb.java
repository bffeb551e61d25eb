/*
 * A bomb dropped by the bot waits nine updates, then flies along a ParabolicPath from its launch
 * point. It aims at a locked target or, with no target, at a screen edge at hero height. On
 * landing it unlocks the target and may damage it, plays the blast sound and switches to the blast
 * effect. Once that effect is over it reports isExit and isDie and stops the flying-loop sound.
 * The caller supplies both effects, which are reset here.
 */
package com.garlevel.zombiebusterssquad.weapons.botbomb;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.weapons.IBulletListerner;
import com.garlevel.zombiebusterssquad.zombie.IZombieLockble;

public class ParabolicBotBomb implements IBulletListerner {
	private Effect effectThrowBall;
	private ParabolicPath parabolicPath;
	private int xOld;
	private int yOld;
	private int xNew;
	private int yNew;

	private int xEnd;
	private int yEnd;

	private int x;
	private int y;
	private int speed = Constant.portSingleValueOnWidth(8);
	private int distance = 8;
	private boolean isExit;

	private Effect effectBlast;
	private int damage = AbilitiesOfCharecterManagement.heroDamageRange(0);
	private int areaDamageWidth;

	private boolean isBlast = false;
	
	
	/**
	 * Target chosen by BotBomb, or null when nothing was found.
	 */
	IZombieLockble zombieLockble;
	
	private byte counterWaitBombPath = 0;
	
	/**
	 * Frames to wait: the counter climbs from 0 to 9, so flight starts on the tenth update.
	 */
	private static byte WAIT_TIME_BOMB_PATH = 9;
	

	public ParabolicBotBomb(
			int energyRange,
			int angle,
			Effect effect1,
			Effect effect2,
			IZombieLockble zombieLockble, int speed, int damage) {

		// energyRange is a screen x, turned into world x by adding X_CAM; angle is used directly
		// as the start y.
		xNew = Constant.X_CAM + (energyRange);
		yNew = angle;
		
		// Without a target the bomb lands at the left or right screen edge according to the shared
		// flag, with a small fixed damage radius.
		if(zombieLockble == null) {
			if(BotBomb.IS_LEFT_ZOMBIES_FIND) {
				xEnd = Constant.X_CAM;
			} else {
				xEnd =  Constant.X_CAM + (Constant.WIDTH);
			}
			yEnd = Constant.Y_HERO ;
			areaDamageWidth  = Constant.portSingleValueOnWidth(10);
		} else {
			xEnd = zombieLockble.getX();
			// Aims at the target's y plus its height, and the damage radius is twice the target's
			// width.
			yEnd = zombieLockble.getY() + zombieLockble.getHeight();
			areaDamageWidth  = zombieLockble.getWidth() << 1;
		}
		this.speed = speed;
		this.isExit = false;
		this.damage = damage;
		this.isBlast = false;
		

		this.effectThrowBall = effect1;
		effectThrowBall.reset();
		this.effectBlast = effect2;
		effectBlast.reset();
		this.zombieLockble = zombieLockble;

		parabolicPath = new ParabolicPath();
		int timeToFinishParabola = 20;
		parabolicPath.ballInit(xNew, yNew, xEnd, yEnd, timeToFinishParabola, 0);
		parabolicPath.update(speed);
		x = xOld = xNew;
		y = yOld = yNew;

		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();
	}

	public void paint(Canvas g, Paint p) {
		if (isBlast) {
			// The blast's y is the path's end y, not the last flight point.
			effectBlast.paint(g, xNew - Constant.X_CAM, yEnd, false, p);
		} else {
			effectThrowBall.paint(g, xNew - Constant.X_CAM, yNew , true,p);
		}
	}
	
	

	public void update() {
		if(isBlast) {
			if(effectBlast.isEffectOver()) {
				this.isExit = true;
				SoundManager.getInstance().stopSound(SoundManager.SOUND_BEE_BOT_FLYING_LOOP);
			}
		} else {
			// wait a few frames before the bomb starts its flight
			if(counterWaitBombPath >= WAIT_TIME_BOMB_PATH) {
				bottleThrow();
			} else {
				counterWaitBombPath++;
			}
			
		}
		
	}

	private void bottleThrow() {

		int angel = com.garlevel.util.Util.getAngle(xOld, yOld, xNew, yNew);
		// fixed-point trigonometry, scaled by 2^14
		x = xOld + ((distance * ProjectileMotion.cos(angel)) >> 14);
		y = yOld + ((distance * ProjectileMotion.sin(angel)) >> 14);
	
		parabolicPath.update(speed);
		xOld = xNew;
		yOld = yNew;
		xNew = parabolicPath.getX();
		yNew = parabolicPath.getY();
		if (parabolicPath.hasFall()) {

			if (zombieLockble != null) {
				// Landing releases the lock taken in BotBomb.
				zombieLockble.setLock(false);
				// Damage lands only if the circle around the landing point touches the target; the
				// third argument is half of y minus height, e.g. y 300 and height 100 give 100.
				if (com.garlevel.util.Util.isCollisionCircleWithRectangle(xNew, yNew, areaDamageWidth, zombieLockble.getX(), zombieLockble.getY())) {
					zombieLockble.setHealth(damage, 1, ((zombieLockble.getY()
							- zombieLockble.getHeight()) >> 1), false);
				}
			}
			
			// Moves the blast to the target's current position, which may differ from where the
			// path was aimed at launch.
			if(zombieLockble != null) {
				xNew = zombieLockble.getX();
				yNew = zombieLockble.getY();
			}
			
			isBlast = true;
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
		}
	}

	public boolean isExit() {
		return isExit;
	}

	/**
	 * Width and height both report the damage radius.
	 */
	public int getWidth() {
		return areaDamageWidth;
	}

	public int getHeight() {
		return areaDamageWidth;
	}

	public int getX() {
		return xNew;
	}

	public int getY() {
		return yNew;
	}

	@Override
	public boolean isDie() {
		return isExit();
	}

	@Override
	public void reset() {
		
	}

	
}
