/*
 * Runs a spinning blade across the screen at the hero's height, damaging every live zombie and
 * every wall it overlaps on each frame without being stopped. The constructor starts a looping
 * sound and sets up its own LineWalker from just off the left edge to past the right edge. update
 * restarts the loop if it has gone quiet, advances the walker, and only stops the sound and dies
 * once the walker reports it is over. paint clips the effect so that only part of the blade is
 * visible.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class Cutter implements IBulletListerner {
	private final int speed_cutter;
	private boolean isDie = false;
	private int x;
	private int y;
	private Effect effectCutter;
	private int widthCutter;
	private int heightCutter;
	private LineWalker lineWalker;
	private int damage = 40;
	private int theta;
	/**
	 * The blade turns 5 degrees per update, much slower than the ninja bullet.
	 */
	private int speedRotation = 5;

	public Cutter(int speed_cutter, int damage) {

		this.speed_cutter = speed_cutter;
		lineWalker = new LineWalker();
		try {
			// The looping sound starts at construction and is stopped only when the walker
			// finishes.
			SoundManager.getInstance().playSound(SoundManager.SOUND_CUTTER_LOOP, true);
			effectCutter = HeroGunner.getEffectGroupGunner().createEffect(15);
			effectCutter.reset();
			ERect rect = ((ERect) (com.garlevel.effectengine.Util.findShape(HeroGunner.getEffectGroupGunner(), 319)));
			widthCutter = rect.getWidth();
			heightCutter = rect.getHeight();
			this.damage = damage;
			// Starts one blade width left of the screen and ends two widths past its right edge,
			// so the blade fully enters and leaves. The end y is one pixel lower, which keeps the
			// path close to horizontal.
			lineWalker.init(-getWidth(), Constant.Y_HERO + (heightCutter >> 3), Constant.WIDTH + (getWidth() << 1), Constant.Y_HERO + (heightCutter >> 3) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These match the walker start so the first paint is correct before update runs. If the
		// effect lookup failed, getWidth() is 0 and the blade starts at x 0.
		this.x = -getWidth();
		this.y = Constant.Y_HERO + (heightCutter >> 3);

	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		c.save();
		// The clip limits drawing to the area left of the blade's centre plus half its width, in a
		// band around y.
		c.clipRect(0, y - (heightCutter >> 3), x + (widthCutter >> 1), y + (heightCutter >> 1) - (heightCutter >> 3));
		effectCutter.paint(c, x, y, true, 360 + theta, 0, 0, 0, p);
		c.restore();
	}

	@Override
	public void update() {
		// Restarts the loop whenever another sound has stopped it while the blade is still moving.
		if (!SoundManager.getInstance().isPlaying(SoundManager.SOUND_CUTTER_LOOP)) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_CUTTER_LOOP, true);
		}

		theta += speedRotation;
		lineWalker.update(speed_cutter);
		x = lineWalker.getX();
		y = lineWalker.getY();
		// Reaching the walker end is the only way the blade dies. The sound is stopped first so it
		// does not keep looping.
		if (lineWalker.isOver()) {
			SoundManager.getInstance().stopSound(SoundManager.SOUND_CUTTER_LOOP);
			setDie(true);
		} else {

			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					int x1 = zombie.getX();
					int y1 = zombie.getY();
					int w1 = zombie.getWidth();
					int h1 = zombie.getHeight();
					int w2 = getWidth();
					int h2 = getHeight();
					// Because (x, y) is the blade centre, the box is shifted by half the width and
					// half the height before converting to map space.
					if (com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, x + Constant.X_CAM - (getWidth() >> 1), y - (getHeight() >> 1), w2, h2)) {
						// The blade never dies on a hit, so a zombie that stays inside the box
						// takes damage on every update.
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
			// Unlike BulletNinja, walls of every kind are hit here, and each overlapping wall
			// loses health on every frame without ending the blade.
			if (com.garlevel.util.Util.isRectCollision(currentWall.getX() + (currentWall.getWidth() >> 2), currentWall.getY(), currentWall.getWidth() >> 1,
					currentWall.getHeight(), x + Constant.X_CAM - (getWidth() >> 1), y - (getHeight() >> 1), getWidth(), getHeight())) {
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

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return widthCutter;
	}

	@Override
	public int getHeight() {
		return heightCutter;
	}

}
