/*
 * An acid drop that travels along a LineWalker, damages the zombies and walls it overlaps, and
 * then may show a splash at hero ground level before it reports itself dead. update() advances the
 * walker and runs the hit tests, and paint() draws whichever effect matches the walker's state.
 * The isDie flag is the only signal that the drop has finished. Its effects and hit-box size come
 * from the scientist hero's shared effect group.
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
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class AcidRainDrop implements IBulletListerner {

	private boolean isDie = false;

	private LineWalker lineWalker;
	private Effect effectAcidRainDrop;
	private Effect effectAcidRainDropBlast;
	private int widthBomb;
	private int heightBomb;
	private int x;
	private int y;
	/**
	 * The default of 40 stays only if the constructor throws before it copies the argument.
	 */
	private int damage = 40;
	private final int speedAcidRainDrop;
	private int zoom;
	/**
	 * The hit-box size is read from an ERect shape looked up by id in the scientist effect group,
	 * and the start position is the walker's current point.
	 */
	public AcidRainDrop(LineWalker lineWalker, int speedAcidRainDrop, int damage , int zoom) {
		this.speedAcidRainDrop = speedAcidRainDrop;
		this.zoom = zoom;
		this.lineWalker = lineWalker;
		try {
			effectAcidRainDrop = HeroScientist.getEffectGroupScientist().createEffect(10);
			effectAcidRainDrop.reset();
			// only some drops get a splash effect
			if (Util.getRandomNumber(3, 25) % 3 == 0) {
				
				effectAcidRainDropBlast = HeroScientist.getEffectGroupScientist().createEffect(11);
				effectAcidRainDropBlast.reset();
			}
			ERect rect = (ERect) com.garlevel.effectengine.Util.findShape(HeroScientist.getEffectGroupScientist(), 1047);
			widthBomb = rect.getWidth();
			heightBomb = rect.getHeight();
			this.damage = damage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try, so the position is set even when effect loading failed.
		x = lineWalker.getX();
		y = lineWalker.getY();
	}

	public void reset() {
		isDie = false;
	}

	public void paint(Canvas c, Paint paint) {
			// While the walker runs, the flying drop is drawn at its own y. Afterwards only the
			// splash is drawn, at ground level Constant.Y_HERO rather than at the point of impact.
			if (!lineWalker.isOver()) {
				effectAcidRainDrop.paint(c, x, y, true, 340, zoom, 0, 0, paint);
			} else {
				if (effectAcidRainDropBlast != null) {
					effectAcidRainDropBlast.paint(c, x, Constant.Y_HERO, false, paint);
			}
		}
	}

	public void update() {
		// After the walker is over, a drop without a splash dies on the next update. A drop with a
		// splash lives until that effect finishes, so it keeps being painted.
		if (lineWalker.isOver()) {
			if (effectAcidRainDropBlast == null) {
				setDie(true);
			} else if (effectAcidRainDropBlast != null && effectAcidRainDropBlast.isEffectOver()) {
				setDie(true);
			}
			return;
		}
		else {
			lineWalker.update(speedAcidRainDrop);
			x = lineWalker.getX();
			y = lineWalker.getY();

			// The loop walks the zombies backwards and does not break after a hit, so every live
			// zombie the drop overlaps in this frame takes damage.
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (zombie.getHealth() > 0) {
				// The drop box is centered on x shifted into world coordinates by Constant.X_CAM
				// and reaches getHeight() upward from y. Example: x 100, X_CAM 300 and width 20
				// give a left edge of 390, with the top at y minus the height.
				if (Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(), zombie.getHeight(),
										x + Constant.X_CAM - (getWidth() >> 1), y - getHeight(), getWidth(), getHeight())) {
								zombie.setHealth(damage, 10, this.getY(), true);
								lineWalker.setOver(true);
				}
				}
			}
			// Walls are still tested on a frame that already hit a zombie.
			isObstacleThereCollide();
		}
	}

	public void isObstacleThereCollide() {
		Vector<IWall> vector = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = vector.size() - 1; i >= 0; i--) {
			IWall wall = vector.elementAt(i);

			// Only the middle half of each wall counts: its left edge moves in by a quarter of its
			// width and the width is halved. Here the drop box hangs down from y, unlike in the
			// zombie test.
			if (Util.isRectCollision(wall.getX() + (wall.getWidth() >> 2), wall.getY(), wall.getWidth() >> 1, wall.getHeight(), x + Constant.X_CAM, y, getWidth(), getHeight())) {
					wall.setHealth(damage);
					lineWalker.setOver(true);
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
