/*
 * Models a rolling bomb that follows a LineWalker path and spins as it goes, then turns into a
 * blast. Each update either advances the walk or, once the path ends or the bomb touches a zombie
 * or wall, switches to blast mode through setBlast. While blasting, every living zombie and every
 * wall inside a box around the bomb takes the per-update damage worked out in the constructor. The
 * bomb marks itself dead once the blast effect reports it is over, and the owning list then drops
 * it.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;
import com.garlevel.zombiebusterssquad.zombie.ZombieMiner;

import java.util.Vector;

public class BombBowling implements IBulletListerner {

	private Effect effectBombBowling;
	private Effect effectBombBlast;

	private boolean isDie = false;

	private int theta;
	private int damage = 40;

	private boolean isBlast = false;
	private LineWalker lineWalker;

	private int speedRotation = 30;
	private int widthBullet;
	private int heightBullet;

	private int x, y;
	private final int speed_bullet;

	/**
	 * damageTotal is divided by the blast frame count less two. For example, 200 over a 12-frame
	 * blast gives 20 for each update in which a zombie overlaps. An exception anywhere in this
	 * block is caught and printed, including a division by zero from a two-frame blast; in that
	 * case damage keeps its default of 40.
	 */
	public BombBowling(int x, int y, int speed_bullet, LineWalker lineWalker, int damageTotal) {
		this.x = x;	
		this.y = y;	
		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		try {
			effectBombBowling = HeroScientist.getEffectGroupScientist().createEffect(3);
			effectBombBowling.reset();
			effectBombBlast = HeroScientist.getEffectGroupScientist().createEffect(5);
			effectBombBlast.reset();
			ERect bullet = (ERect) Util.findShape(HeroScientist.getEffectGroupScientist(), 1146);
			widthBullet = bullet.getWidth();
			heightBullet = bullet.getHeight();
			// total damage is spread over the frames of the blast
			damage = damageTotal/(effectBombBlast.getMaxFrame()-2);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void reset() {
		isDie = false;

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// The rolling effect is drawn rotated by theta, which grows by speedRotation on each
		// update; the blast is drawn unrotated at the current position.
		if (!isBlast) {
			effectBombBowling.paint(canvas, x, y, true, theta, 0, 0, 0, paint);

		} else {
			effectBombBlast.paint(canvas, x, y, false, paint);
		}
	}

	@Override
	public void update() {

		// The end of the path triggers the blast only once. After that this test fails, and the
		// else branch keeps moving the walker and x, y on each update, including while blasting.
		if ((lineWalker.isOver()) && !isBlast) {
			setBlast(true);
		} else {
			theta = theta + speedRotation;
			lineWalker.update(speed_bullet);
			x = lineWalker.getX();
			y = lineWalker.getY();
		}
		if (isBlast) {
			// The blast box is centred on the bomb, with x shifted by Constant.X_CAM before
			// comparing with zombie positions. On an 800x480 screen it spans 200 wide from
			// x+X_CAM-100 and 240 tall from y-120. Damage lands again on every update while a
			// zombie stays inside, so the total depends on how many updates the blast lasts.
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					if (com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(), zombie.getHeight(), x + Constant.X_CAM
							- (Constant.WIDTH >> 3), y - (Constant.HEIGHT >> 2), (Constant.WIDTH >> 2), (Constant.HEIGHT >> 1))) {
						zombie.setHealth(damage, 8, getY(), false);

					}
				}
			}
			isObstacleThereCollide(true);

		} else {
			// While rolling, only the bomb's own hit box, sized from the shape, is tested, and a
			// touch from a living zombie sets off the blast.
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					if (com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(), zombie.getHeight(), x + Constant.X_CAM, y,
							getWidth(), getHeight())) {
						// a miner in state 3 is not hit by the bomb
						if(zombie instanceof ZombieMiner){
							if(zombie.getState() != 3) {
								setBlast(true);
							}
						}else{
							setBlast(true);
						}
						
						
					}
				}
			}
			isObstacleThereCollide(false);

		}

		// isEffectOver is read on every update, whether rolling or blasting; dying depends only on
		// what that effect reports.
		if (effectBombBlast.isEffectOver()) {
			setDie(true);
		}

	}

	/**
	 * Tests each wall's right half against the same box used for the blast, and any overlap sets
	 * off the blast. The wall takes damage only when the argument, which hides the field of the
	 * same name, is true. So a rolling bomb that hits a wall blasts first and damages the wall on
	 * later updates.
	 */
	public void isObstacleThereCollide(boolean isBlast) {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = walls.size() - 1; i >= 0; i--) {
			IWall wall = walls.elementAt(i);
			if (com.garlevel.util.Util.isRectCollision(wall.getX() + (wall.getWidth() >> 1), wall.getY(), wall.getWidth() >> 1, wall.getHeight(), x
					+ Constant.X_CAM - (Constant.WIDTH >> 3), y - (Constant.HEIGHT >> 2), (Constant.WIDTH >> 2), (Constant.HEIGHT >> 1))) {
				if (isBlast) {
					wall.setHealth(damage);
				}
				setBlast(true);
			}
		}

	}
	
	/**
	 * The sound plays only when the bomb goes from rolling to blasting, not on repeated calls.
	 */
	public void setBlast(boolean isBlast){
		if(isBlast && !this.isBlast){
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
		}
		this.isBlast =isBlast;
		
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

	public int getY() {

		return y;
	}

	public int getWidth() {
		return widthBullet;
	}

	public int getHeight() {
		return heightBullet;
	}

}
