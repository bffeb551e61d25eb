/*
 * A destructible wall whose starting health and tint come from wallRaserHealth(): element 0 picks
 * the tint, element 1 the health. setHealth subtracts damage until health settles at -1 and plays
 * a glass sound when it clamps. paint draws the tinted image and health bar while health is
 * positive, then plays one main blast plus three extra blasts and marks the wall dead when the
 * main blast ends. Unlike WallRIP, it updates no counter and shows no help arrow.
 */
package com.garlevel.zombiebusterssquad.wall;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

public class WallRaser implements IWall {

	private ImageLoadInfo img;
	private int x;
	private int y;

	Effect effectDamage;
	Effect effectBlast;
	/**
	 * Static and shared, so the latest constructor's tint applies to every WallRaser. For levels
	 * other than 2 or 3, an untinted paint is used.
	 */
	public static Paint paitTint = new Paint();
	
	private boolean isDie;

	/**
	 * Extra blasts painted only while the main blast runs; their own completion is never checked.
	 */
	Effect effectBlasts[] = new Effect[3];
	private int health;
	private int basicHeath;

	private boolean isLock;

	public WallRaser(int x) {
		load();

		basicHeath = AbilitiesOfCharecterManagement.wallRaserHealth()[1];

		health = basicHeath;
		if (AbilitiesOfCharecterManagement.wallRaserHealth()[0] == 2) {
			paitTint = new Paint();
			// MULTIPLY scales each bitmap colour by the filter colour, so light areas take the
			// tint and dark areas stay dark.
			PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFFFF6600, PorterDuff.Mode.MULTIPLY);
			paitTint.setColorFilter(filter);
		} else if (AbilitiesOfCharecterManagement.wallRaserHealth()[0] == 3) {
			paitTint = new Paint();
			PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
			paitTint.setColorFilter(filter);
		} else {
			paitTint = new Paint();
		}

		this.x = x;
		// Same ground alignment as WallRIP: bottom of background layer 1 minus image height.
		this.y = ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getY()
				+ ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getHeight()
				- img.getHeight();

	}

	private synchronized void load() {
		if (Constant.IMG_WALL_RASER.isNull()) {
			Constant.IMG_WALL_RASER.loadImage();
		}

		try {
			effectDamage = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
					.createEffect(12);
			effectDamage.reset();
			effectDamage.setEffectOver(true);
			effectBlast = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
					.createEffect(13);
			effectBlast.reset();
			// Each slot gets its own createEffect call and reset.
			for (int i = 0; i < effectBlasts.length; i++) {

				effectBlasts[i] = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
						.createEffect(13);
				effectBlasts[i].reset();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		img = Constant.IMG_WALL_RASER;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		// The image and health bar disappear as soon as health is zero or less, leaving only the
		// blast effects.
		if (getHealth() > 0) {
			c.drawBitmap(img.getImage(), x - Constant.X_CAM, y, paitTint);

			Util.drawHelthBar(c, x + getWidth() / 2 - Constant.X_CAM, y, getWidth() / 2, getHeight() / 8, health,
					basicHeath, p);
		}
		
		if (health <= 0 && !effectBlast.isEffectOver()) {
			effectBlast.paint(c, x + getWidth() / 2 - Constant.X_CAM, y + getHeight() / 2, false, p);

			for (int i = 0; i < effectBlasts.length; i++) {

				// Offsets shrink by halving: for a 160x120 image, i = 0, 1, 2 give (160,120),
				// (80,60), (40,30) from the wall's top-left.
				effectBlasts[i].paint(c, x + (getWidth() >> i) - Constant.X_CAM, y + (getHeight() >> i), false, p);
			}

			if (effectBlast.isEffectOver()) {
				isDie = true;

			}
		}else if (!effectDamage.isEffectOver()) {
			effectDamage.paint(c, x + getWidth() / 2 - Constant.X_CAM, y + getHeight() / 2, false, p);
			
		}
	}

	@Override
	public void setHealth(int health) {

		// -1 marks a destroyed wall, so once reached no further damage is subtracted.
		if (this.health != -1) {

			this.health = this.health - health;

		}
		// Only values below -1 clamp and play the sound: health 30 hit for 50 gives -20, then -1
		// with sound; a hit of exactly 31 lands on -1 with no sound, and a hit of 30 leaves 0,
		// which paint already treats as destroyed.
		if (this.health < -1) {
			this.health = -1;
			SoundManager.getInstance().playSound(SoundManager.SOUND_GLASS_BLAST);
		}
		effectDamage.reset();
	}

	@Override
	public int getHealth() {
		return health;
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
		return img.getWidth();
	}

	@Override
	public int getHeight() {
		return img.getHeight();
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	@Override
	public boolean isJumpble() {
		return true;
	}

	@Override
	public boolean isTower() {
		return false;
	}

	@Override
	public boolean isLock() {
		return isLock;
	}

	@Override
	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	@Override
	public boolean setHealth(int health, int playerX, int weaponNo, boolean criticalHit) {
		setHealth(health);
		isLock = false;
		return false;
	}

	@Override
	public void update() {
	}
}
