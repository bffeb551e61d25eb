/*
 * Applies a timed area attack with no sprite: every live zombie and wall that overlaps the visible
 * screen loses health on each update. The constructor raises the shared
 * HeroScientist.IS_EARTHQUAKE flag. update lowers that flag, stops the earthquake loop sound and
 * marks the object dead once the counter reaches waitTime. The coordinate and size getters all
 * report 0 because the effect has no position of its own.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class EarthQueck implements IBulletListerner {
	private boolean isDie = false;
	private int waitTime;
	private int counterWaitTime;
	private int damage = 2;

	public EarthQueck(int damage, int waitTime) {
		try {
			// A static flag shared with HeroScientist. It stays true from construction until the
			// final update of this object.
			HeroScientist.IS_EARTHQUAKE = true;
			this.waitTime = waitTime;
			this.damage = damage;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas c, Paint p) {

	}

	@Override
	public void update() {
		counterWaitTime++;
		// Damage is applied on waitTime - 1 updates. With waitTime 3, updates 1 and 2 deal damage
		// and update 3 ends the effect; a waitTime of 1 or less ends the effect on the first
		// update without dealing damage.
		if (counterWaitTime >= waitTime) {
			HeroScientist.IS_EARTHQUAKE = false;
			setDie(true);
			SoundManager.getInstance().stopSound(SoundManager.SOUND_EARTHQUAKE_LOOP);
		} else {
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					int x1 = zombie.getX();
					int y1 = zombie.getY();
					int w1 = zombie.getWidth();
					int h1 = zombie.getHeight();

					// The rectangle (Constant.X_CAM, 0, WIDTH, HEIGHT) is the visible screen
					// expressed in map coordinates, so only zombies on screen are hit.
					if (Util.isRectCollision(x1, y1, w1, h1, Constant.X_CAM, 0, Constant.WIDTH, Constant.HEIGHT)) {
						// getY() is always 0 here, so that is the y value passed with each hit.
						zombie.setHealth(damage, 8, getY(), true);
					}
				}
			}
			isObstacleThereCollide();
		}
	}

	public void isObstacleThereCollide() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = walls.size() - 1; i >= 0; i--) {
			IWall currentWall = walls.elementAt(i);
			if (Util.isRectCollision(currentWall.getX() + (currentWall.getWidth() >> 2), currentWall.getY(), currentWall.getWidth() >> 1,
					currentWall.getHeight(), Constant.X_CAM, 0, Constant.WIDTH, Constant.HEIGHT)) {
				currentWall.setHealth(damage);
			}
		}
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	/**
	 * The fixed zero position and size mean this object has no hit box of its own.
	 */
	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

}
