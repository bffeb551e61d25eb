/*
 * Places a mine that waits until a live zombie overlaps its trigger box and then plays a blast
 * effect. While the blast runs, it damages zombies and walls inside a strip from the middle of the
 * screen to the bottom on every update. The total damage is spread across the blast frames, and
 * the mine dies when the blast effect finishes. The position is stored in map coordinates and
 * converted back to screen space for painting.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class LandMine implements IBulletListerner {
	private boolean isDie = false;
	private Effect effectLandMine;
	private Effect effectLandMineBlast;
	private int widthLandMine;
	private int heightLandMine;
	private int damage = 40;
	private boolean isBlast = false;
	/**
	 * The blast strip is this wide, scaled to the screen width, and covers the lower half of the
	 * screen.
	 */
	private int widhtLandMineBlast = Constant.portSingleValueOnWidth(50);

	private int x;
	private int y;

	public LandMine(int x, int y, int damage) {
		try {
			effectLandMine = HeroScientist.getEffectGroupScientist().createEffect(17);
			effectLandMine.reset();
			effectLandMineBlast = HeroScientist.getEffectGroupScientist().createEffect(6);
			effectLandMineBlast.reset();
			ERect rect = (ERect) Util.findShape(HeroScientist.getEffectGroupScientist(), 1102);
			widthLandMine = rect.getWidth();
			// The trigger box is a quarter of the screen height tall, not the height of the mine
			// sprite.
			heightLandMine = Constant.HEIGHT >> 2;
			// Divides the damage across the blast frames: 120 damage over 12 frames gives 10 per
			// update. If the lookups throw, damage keeps its default of 40 and the sizes stay 0.
			this.damage = damage / effectLandMineBlast.getMaxFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The screen x given to the constructor is converted to a map x here.
		this.x = Constant.X_CAM + x;
		// Shifts the mine down slightly, scaled to the screen height.
		this.y = y + Constant.portSingleValueOnHeight(5);
	}

	@Override
	public void reset() {
		isDie = false;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		// The idle sprite is drawn until the mine triggers, and then only the blast effect is
		// drawn.
		if (!isBlast) {
			effectLandMine.paint(c, x - Constant.X_CAM, y, true, p);
		} else {
			effectLandMineBlast.paint(c, x - Constant.X_CAM, y, false, p);
		}

	}

	@Override
	public void update() {

		if (!isBlast) {

			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					int x1 = zombie.getX();
					int y1 = zombie.getY();
					int w1 = zombie.getWidth();
					int h1 = zombie.getHeight();
					int w2 = getWidth();
					int h2 = getHeight();
					// The trigger box is centred vertically on y and uses map x, the same space as
					// zombie positions.
					if (com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, x, y - (getHeight() >> 1), w2, h2)) {
						isBlast = true;
						SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
						// Returns right after triggering, so blast damage starts on the next
						// update.
						return;
					}
				}
			}

		} else {
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
					int x1 = zombie.getX();
					int y1 = zombie.getY();
					int w1 = zombie.getWidth();
					int h1 = zombie.getHeight();
					// Every live zombie in the strip is hit on every blast frame, so a zombie that
					// stays inside can take the full damage.
					if (com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, x, Constant.HEIGHT >> 1, widhtLandMineBlast, Constant.HEIGHT >> 1)) {
						zombie.setHealth(damage, 8, getY(), false);
					}
				}
			}
			isObstacleThereCollide();

			// The mine dies only after the blast effect ends, so the last frame still deals
			// damage.
			if (effectLandMineBlast.isEffectOver()) {
				setDie(true);
			}
		}
	}

	public void isObstacleThereCollide() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = walls.size() - 1; i >= 0; i--) {
			IWall currentWall = walls.elementAt(i);
			// X_CAM is subtracted from both boxes, so the overlap test gives the same result as in
			// map space. As with the other weapons, only the middle half of each wall counts.
			if (com.garlevel.util.Util.isRectCollision(currentWall.getX() + (currentWall.getWidth() >> 2) - Constant.X_CAM, currentWall.getY(), currentWall.getWidth() >> 1,
					currentWall.getHeight(), x - Constant.X_CAM, Constant.HEIGHT >> 1, widhtLandMineBlast, Constant.HEIGHT >> 1)) {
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
		return widthLandMine;
	}

	@Override
	public int getHeight() {
		return heightLandMine;
	}

}
