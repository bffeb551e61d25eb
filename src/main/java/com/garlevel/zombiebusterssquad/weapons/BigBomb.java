/*
 * A bomb fired along a LineWalker that explodes when it first touches a live zombie or a wall, or
 * where its path ends. After that it deals area damage on every update while its blast effect
 * plays. In both update() and paint(), the walker's isOver() flag switches between the flight
 * phase and the blast phase. The bomb reports itself dead once the blast effect has finished. Its
 * effects and hit-box size come from the gunner hero's effect group.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.LineWalker;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

public class BigBomb implements IBulletListerner {

	private boolean isDie = false;

	private LineWalker lineWalker;
	private Effect effectBigBomb;
	private Effect effectBigBombBlast;
	private int widthBigBomb;
	private int heightBigBomb;
	private int x;
	private int y;
	private int damage = 40;
	/**
	 * This is the horizontal extent of the blast area, centered on x. The area also reaches
	 * Constant.HEIGHT/4 downward from y.
	 */
	private int widhtBlastRange = Constant.portSingleValueOnWidth(100);
	/**
	 * This angle is passed to the flight effect. It stays 0 unless the path ends left of screen
	 * center, in which case it is 180 and the bomb is drawn turned half round.
	 */
	private int theta;
	private final int speed_bullet;

	public BigBomb(int x, int y, int speed_bullet, LineWalker lineWalker, int maxDam) {
		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		if (lineWalker.getFinalX() < Constant.WIDTH >> 1) {
			theta = 180;
		}
		try {
			effectBigBomb = HeroGunner.getEffectGroupGunner().createEffect(16);
			effectBigBomb.reset();
			// The blast's frame count sets the damage per update. For example, maxDam 300 with 7
			// frames gives 300/6 = 50. With 1 frame the division throws, and the catch leaves the
			// default of 40.
			effectBigBombBlast = HeroGunner.getEffectGroupGunner().createEffect(17);
			effectBigBombBlast.reset();
			ERect rect = (ERect) Util.findShape(HeroGunner.getEffectGroupGunner(), 500);
			widthBigBomb = rect.getWidth();
			heightBigBomb = rect.getHeight();
			// the damage is spread over the frames of the blast
			damage = maxDam / (effectBigBombBlast.getMaxFrame() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The position is assigned after the try, so it is set even when effect loading failed.
		this.x = x;
		this.y = y;
	}

	public void reset() {
		isDie = false;
	}

	public void paint(Canvas c, Paint paint) {
		if (lineWalker.isOver()) {
			// Draws the same rectangle the blast-damage test uses, then draws the blast effect
			// over it.
			GraphicsUtil.drawRect(x - (widhtBlastRange >> 1), y, widhtBlastRange, Constant.HEIGHT >> 2, c, paint);
			effectBigBombBlast.paint(c, x, y, false, paint);
		} else {
			effectBigBomb.paint(c, x, y, true, theta, 0, 0, 0, paint);
		}
	}

	public void update() {
		// This check comes first, so nothing is damaged on the update after the blast ends.
		if (effectBigBombBlast.isEffectOver()) {
			setDie(true);
			return;
		}
		if(lineWalker.isOver()){
			// After the explosion the walker keeps advancing only while x is off screen (below 0
			// or past Constant.WIDTH). On screen the blast stays where it is.
			if(x<0 || x>Constant.WIDTH ){
				lineWalker.update(speed_bullet);
				x = lineWalker.getX();
				y = lineWalker.getY();
			}
			
		}
		else{
		lineWalker.update(speed_bullet);
		x = lineWalker.getX();
		y = lineWalker.getY();
		}

				// The walker's state is read again after moving. A path that ends on its own moves
				// straight to blast damage on this same update, without the blast sound.
				if (!lineWalker.isOver()) {
					for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
						Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
						if (zombie.getHealth() > 0) {
							// The first live zombie touched stops the flight and plays the sound.
							// The break makes one contact enough, and the walls are still checked
							// afterwards.
							if (com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(), zombie.getHeight(), x
									+ Constant.X_CAM, y, this.getWidth(), this.getHeight())) {
								lineWalker.setOver(true);
								SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
								break;
							}
						}
					}
					isObstacleThereCollide();
				} else {
					// In the blast phase, every live zombie inside the area is damaged again on
					// each update until the blast effect ends.
					for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
						Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
						if (zombie.getHealth() > 0) {
							if (com.garlevel.util.Util.isRectCollision(zombie.getX(), zombie.getY(), zombie.getWidth(), zombie.getHeight(), x + Constant.X_CAM - (widhtBlastRange >> 1), y, widhtBlastRange, Constant.HEIGHT >> 2)) {
								zombie.setHealth(damage, 8, this.getY(), false);
							}
						}
					}
					isObstacleThereCollideWithDamage();
				}
	
	}

	public void isObstacleThereCollide() {
		Vector<IWall> vector = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = vector.size() - 1; i >= 0; i--) {
			IWall wall = vector.elementAt(i);
			// Only the middle half of the wall counts. Touching it only triggers the blast; damage
			// starts in the blast phase.
			if (com.garlevel.util.Util.isRectCollision(wall.getX() + (wall.getWidth() >> 2), wall.getY(), wall.getWidth() >> 1, wall.getHeight(), x + Constant.X_CAM, y, this.getWidth(), this
					.getHeight())) {
				lineWalker.setOver(true);
				SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
				break;
			}
		}
	}

	public void isObstacleThereCollideWithDamage() {
		Vector<IWall> vector = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for (int i = vector.size() - 1; i >= 0; i--) {
			IWall wall = vector.elementAt(i);
			// Each wall that overlaps the blast area loses the per-update damage on every update.
			if (com.garlevel.util.Util.isRectCollision(wall.getX() + (wall.getWidth() >> 2), wall.getY(), wall.getWidth() >> 1, wall.getHeight(), x + Constant.X_CAM - (widhtBlastRange >> 1), y, widhtBlastRange, Constant.HEIGHT >> 2)) {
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
		return widthBigBomb;
	}

	@Override
	public int getHeight() {
		return heightBigBomb;
	}

}
