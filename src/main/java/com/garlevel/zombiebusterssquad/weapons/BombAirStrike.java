/*
 * One bomb of an air strike: it falls straight down along its own LineWalker and explodes near
 * hero ground level. While the blast effect plays, it damages the zombies and walls under it on
 * every update. During its fall it adds the next bomb of the strike to BulletGeneretor's bullet
 * list. The static COUNTER_BOMBS, shared by all instances, places those bombs in steps across the
 * screen and stops them after NO_OF_BOMB. update() and paint() branch on whether the walker has
 * finished.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class BombAirStrike implements IBulletListerner {

	private LineWalker lineWalker; 
	private Effect effectBomb;
	private Effect effectBombBlast;
	private int widthBomb;
	private int heightBomb;
	private int x;
	private int y;
	private int damage = 40;
	/**
	 * This counter is shared by all instances and only incremented in this class. While it equals
	 * NO_OF_BOMB, no further bombs are spawned.
	 */
	public static byte COUNTER_BOMBS = 0;
	public static final byte NO_OF_BOMB = 5;
	private static byte WAIT_TIME_BOMB_GENERET = 3;
	/**
	 * The wait counter belongs to each bomb and only counts up. It therefore equals
	 * WAIT_TIME_BOMB_GENERET on just one update, the third, so each bomb spawns at most one
	 * successor.
	 */
	private byte counterWaitBombGenerat = 0;
	private final byte padding = (byte) Constant.portSingleValueOnHeight(8);
	private boolean isDie = false;
	private final int speedBomb;

	public BombAirStrike(int x, int y, int speedBomb, int damage) {
		this.speedBomb = speedBomb;
		lineWalker = new LineWalker();
		// The path ends padding*4 above Constant.Y_HERO at the same x, so the fall is vertical.
		lineWalker.init(x,y ,x ,Constant.Y_HERO-(padding<<2));
		try {
			effectBomb = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(9);
			effectBomb.reset();

			effectBombBlast = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(2);
			effectBombBlast.reset();
			// The blast box is a fifth of the screen width and half the screen height.
			widthBomb = Constant.WIDTH / 5;
			heightBomb = Constant.HEIGHT >> 1;
			this.damage = damage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.x = x;
		this.y = y;
	}

	public void reset() {
		isDie = false;
	}

	public void paint(Canvas c, Paint paint) {
		if (!lineWalker.isOver()) {
			effectBomb.paint(c, x , y, true, paint);
		} else {
			effectBombBlast.paint(c, x, y, false, paint);
		}
	}

	public void update() {
		if (lineWalker.isOver()) {
			// Once the bomb has landed, y is pinned padding above Y_HERO. The blast box hangs
			// upward from there and is centered on x plus Constant.X_CAM.
			y = Constant.Y_HERO-padding;
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
				if (com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(), zombie.getHeight(),
										x + Constant.X_CAM - (getWidth() >> 1), y - getHeight(), getWidth(), getHeight())) {
								// Zombie damage is split over the blast frames, so damage 100 with
								// 10 frames gives 10 per update.
								zombie.setHealth(damage/effectBombBlast.getMaxFrame() , 8, this.getY(), true);
				}
				}
			}
			// Walls take the full damage on each update, and their test box starts at x rather
			// than being centered on it.
			isObstacleThereCollide();
			if (effectBombBlast.isEffectOver()) {
				setDie(true);
			}
			return;
		}
		lineWalker.update(speedBomb);
		x = lineWalker.getX();
		y = lineWalker.getY();
		bombGenerator();
		// The blast sound plays only on the update on which the fall ends.
		if(lineWalker.isOver()){
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
		}
	}
	
	// each falling bomb spawns the next one of the strike after a short wait
	private void bombGenerator() {
		counterWaitBombGenerat++;
		if (counterWaitBombGenerat == WAIT_TIME_BOMB_GENERET) {
			if (COUNTER_BOMBS < NO_OF_BOMB) {
				COUNTER_BOMBS++;
				// The new bomb starts at y 0 and x = WIDTH - WIDTH/5*COUNTER_BOMBS, using the
				// counter after the increment. With WIDTH 800 the successive bombs fall at 640,
				// 480, 320, 160 and 0. They use BulletGeneretor.SPEED_BULLET and the same damage
				// as this bomb.
				BulletGeneretor.getBulletsVolder().addElement(
						  new BombAirStrike((Constant.WIDTH - Constant.WIDTH / BombAirStrike.NO_OF_BOMB	* BombAirStrike.COUNTER_BOMBS), 0, BulletGeneretor.SPEED_BULLET, damage));
			}
		}
	}

	public void isObstacleThereCollide() {
		Vector<IWall> vector = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = vector.size() - 1; i >= 0; i--) {
			IWall wall = vector.elementAt(i);

			if (com.garlevel.util.Util.isRectCollision(wall.getX() + (wall.getWidth() >> 2), wall.getY(), wall.getWidth() >> 1, wall.getHeight(),
									x + Constant.X_CAM, y - getHeight(), getWidth(), getHeight())) {
				wall.setHealth(damage);
			}
		}
	}

	public void setDie(boolean isDie) {
		this.isDie = isDie;
	}

	@Override
	public boolean isDie() {
		return isDie;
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
		return widthBomb;
	}

	@Override
	public int getHeight() {
		return heightBomb;
	}

}
