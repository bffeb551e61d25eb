/*
 * A destructible wall placed on the ground line: the constructor loads the shared image and two
 * effects, hits passed to setHealth lower health and restart the damage effect, and paint shows
 * that effect or, once health is zero or less, the blast. When the blast finishes, paint marks the
 * wall dead and bumps a static counter shared by every WallRIP; when that counter equals the
 * level's destroyable-object count, the game switches to the won state. A wall knocked below zero
 * also points the help arrow at the nearest WallRIP still standing.
 */
package com.garlevel.zombiebusterssquad.wall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class WallRIP implements IWall {

	private ImageLoadInfo img;
	private int x;
	private int y;

	Effect effectDamage;
	Effect effectBlast;

	private boolean isDie;
	private boolean isLock;
	private int health;
	private int basicHeath;
	/**
	 * Shared by every instance; paint increments it once per wall, when that wall's blast
	 * finishes.
	 */
	public static byte COUNTER_DISTROYBLE_OBJECTS = 0;

	public WallRIP(int x) {
		load();

		basicHeath = AbilitiesOfCharecterManagement.HEALTH_WALL_RIP;

		health = basicHeath;
		this.x = x;
		// Aligns the image's bottom with the bottom of background layer 1: layer y 100, height 300
		// and image height 80 give y 320.
		this.y = ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getY()
				+ ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getHeight()
				- img.getHeight();
	}

	/**
	 * The image is loaded only on first use; img is assigned after the try block, so it is set
	 * even if effect creation throws.
	 */
	private synchronized void load() {
		if (Constant.IMG_WALL_RIP.isNull()) {
			Constant.IMG_WALL_RIP.loadImage();
		}

		try {
			effectDamage = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
					.createEffect(12);
			effectDamage.reset();
			// Marked finished so no damage effect plays until the first hit resets it.
			effectDamage.setEffectOver(true);

			effectBlast = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast()
					.createEffect(13);
			effectBlast.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		img = Constant.IMG_WALL_RIP;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		c.drawBitmap(img.getImage(), x - Constant.X_CAM, y, p);
		// Example: a 120x80 image at x 500 with camera 200 passes midpoint 360, bar width 60, bar
		// height 10.
		Util.drawHelthBar(c, x + getWidth() / 2 - Constant.X_CAM, y, getWidth() / 2, getHeight() / 8, health,
				basicHeath, p);

		// Health 0 counts as destroyed here, although setHealth only clamps and triggers the arrow
		// below zero.
		if (health <= 0 && !effectBlast.isEffectOver()) {
			effectBlast.paint(c, x + getWidth() / 2 - Constant.X_CAM, y + getHeight() / 2, false, p);
			if (effectBlast.isEffectOver()) {
				isDie = true;
				// all destroyable objects of the level are gone: objective reached
				if (++COUNTER_DISTROYBLE_OBJECTS == AbilitiesOfCharecterManagement
						.getWallsDistroyable_N_ObjectInLevel().length) {

					ZombieBustersSquadEngine.getInstance().loadMiddleAd();

					ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
				}
			}
		} else if (!effectDamage.isEffectOver()) {
			effectDamage.paint(c, x + getWidth() / 2 - Constant.X_CAM, y + getHeight() / 2, false, p);
		}
	}

	@Override
	public void setHealth(int health) {

		// Example: health 50 hit for 70 gives -20, clamped to -1; each later hit drops below zero
		// again, so the arrow is re-triggered on every hit.
		if ((this.health = this.health - health) < 0) {
			this.health = -1;

			// This wall already has health -1, so the search skips it.
			minDistWallRIP();
		}
		effectDamage.reset();
	}

	/**
	 * Scans the engine's wall list for the WallRIP with positive health closest to the hero;
	 * because the test is >=, a tie goes to the later wall: hero at 400, walls at 300 and 500, the
	 * one at 500 wins if listed later.
	 */
	public static void minDistWallRIP() {

		int dist = 100000;
		IWall tempWall = null;
		for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().size(); i++) {
			IWall wall = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().elementAt(i);
			if (wall instanceof WallRIP) {
				if (wall.getHealth() > 0 && dist >= Math.abs(Heros.getX_HeroPositionOnMap() - wall.getX())) {

					dist = Math.abs(Heros.getX_HeroPositionOnMap() - wall.getX());

					tempWall = wall;

				}
			}
		}

		// No arrow is added when no WallRIP has health above zero.
		if (tempWall != null) {

			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager()
					.addHelpDamageIndicationArrow(tempWall.getX());
		}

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

	@Override
	public boolean isTower() {
		return false;
	}
}
