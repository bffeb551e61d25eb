/*
 * Spins a ninja projectile along a caller-supplied LineWalker and checks it each frame against
 * zombies and walls. Each update advances the walker, copies its point into x and y, and kills the
 * bullet once it leaves the left, top or right edge of the screen. Otherwise it damages the first
 * live zombie whose hit call reports success, and then tests every non-WallStop wall. The caller
 * should stop updating and painting it once isDie() turns true.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallStop;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class BulletNinja implements IBulletListerner {
	private final int speed_bullet;
	private boolean isDie = false;
	private Effect effectBullet;
	private int widthBullet;
	private int heightBullet;
	/**
	 * The walker is shared with the caller. Each update advances it by speed_bullet, and its point
	 * becomes the bullet position.
	 */
	private LineWalker lineWalker;
	private int damage = 40;
	private int theta;
	private int speedRotation = 30;

	/**
	 * Screen-space position. Collision tests add Constant.X_CAM to compare it with zombies and
	 * walls in map space.
	 */
	private int x;
	private int y;

	public BulletNinja(int x, int y, int speed_bullet, LineWalker walker, ERect rect, int damage) {
		this.speed_bullet = speed_bullet;
		lineWalker = walker;
		// If any of these lookups throws, the width and height stay 0 and damage keeps its default
		// of 40.
		try {
			effectBullet = HeroNinja.getEffectGroupNinja().createEffect(17);
			effectBullet.reset();
			widthBullet = rect.getWidth();
			heightBullet = rect.getHeight();
			this.damage = damage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = x;
		this.y = y;
	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		effectBullet.paint(c, x, y, true, 360 + theta, 0, 0, 0, p);
	}

	@Override
	public void update() {
		// Adds 30 degrees of spin per update; paint draws at 360 + theta.
		theta += speedRotation;
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();

		// Only the left, top and right edges are tested here; passing any of them kills the bullet
		// without hitting anything.
		if (x >= 0 && y >= 0 && x <= Constant.WIDTH) {
			// Scans the holder from its last element down. Zombies with no health left are
			// ignored.
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					int x1 = zombie.getX();
					int y1 = zombie.getY();
					int w1 = zombie.getWidth();
					int h1 = zombie.getHeight();
					int w2 = getWidth();
					int h2 = getHeight();
					if (Util.isRectCollision(x1, y1, w1, h1, x + Constant.X_CAM, y, w2, h2)) {
						// The bullet dies only when setHealth returns true, and the break keeps it
						// from hitting a second zombie in the same frame.
						if (zombie.setHealth(damage, 8, getY(), false)) {
							setDie(true);
							break;
						}
					}
				}
			}
			// Walls are still tested after a zombie hit, so one frame can damage both a zombie and
			// a wall.
			isObstacleThereCollide();
		} else {
			setDie(true);
		}
	}

	public void isObstacleThereCollide() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = walls.size() - 1; i >= 0; i--) {
			IWall currentWall = walls.elementAt(i);
			// WallStop instances never block or take damage from this bullet.
			if (!(currentWall instanceof WallStop)) {
				// Only the middle half of a wall counts: for a wall 80 wide at x 200, the hit box
				// runs from 220 to 260.
				if (Util.isRectCollision(currentWall.getX() + (currentWall.getWidth() >> 2), currentWall.getY(), currentWall.getWidth() >> 1,
						currentWall.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())) {
					currentWall.setHealth(damage);
					setDie(true);
					break;
				}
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
		return widthBullet;
	}

	@Override
	public int getHeight() {
		return heightBullet;
	}

}
