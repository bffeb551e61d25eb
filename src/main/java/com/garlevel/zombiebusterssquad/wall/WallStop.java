/*
 * An indestructible barrier drawn as a strip: one end piece followed by enough repeated middle
 * tiles to span half the screen width, painted once extending left of screen centre and once
 * extending right. The right copy shifts with BackGround.DISTANCE_TRAVALED, the left one does not.
 * Health stays at 2000 because both damage setters do nothing; the wall always reports locked and
 * not jumpable.
 */
package com.garlevel.zombiebusterssquad.wall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;

public class WallStop implements IWall {

	private ImageLoadInfo img[];

	private int y;
	private boolean isDie;

	private int health;
	private int basicHeath;

	public WallStop() {
		load();

		basicHeath = 2000;

		health = basicHeath;

		// Bottom of the end piece sits on the bottom of background layer 1.
		this.y = ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getY()
				+ ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getHeight()
				- img[0].getHeight();

	}

	private synchronized void load() {
		if (Constant.IMG_WALL_STOP[0].isNull()) {
			Constant.IMG_WALL_STOP[0].loadImage();
		}
		if (Constant.IMG_WALL_STOP[1].isNull()) {
			Constant.IMG_WALL_STOP[1].loadImage();
		}

		// Counts tiles until the strip reaches half the screen: WIDTH 800, end 100, middle 120
		// gives 100, 220, 340, 460, so size 4; an end piece already 400 wide gives size 1.
		int widScreen = Constant.IMG_WALL_STOP[0].getWidth();

		int size = 1;
		while (widScreen < Constant.WIDTH / 2) {
			widScreen = widScreen + Constant.IMG_WALL_STOP[1].getWidth();
			size++;
		}

		img = new ImageLoadInfo[size];
		img[0] = Constant.IMG_WALL_STOP[0];
		for (int i = 1; size > i; i++) {
			img[i] = Constant.IMG_WALL_STOP[1];
		}
	}

	@Override
	public void paint(Canvas c, Paint p) {

		// Example with WIDTH 800, end piece 100 and distance 0: both copies start at 500.
		int startPointX = Constant.WIDTH / 2 + BackGround.DISTANCE_TRAVALED + img[0].getWidth();
		int startPointXNegative = Constant.WIDTH / 2 + img[0].getWidth();

		// The left end piece goes through drawRegion with the transform argument shown, instead of
		// a plain drawBitmap.
		GraphicsUtil.drawRegion(c, img[0].getImage(), startPointXNegative - Constant.X_CAM, y, 8, 0, p);
		c.drawBitmap(img[0].getImage(), startPointX - Constant.X_CAM, y, p);

		startPointX = startPointX + img[0].getWidth();
		// The left copy subtracts each tile width before drawing, the right copy advances after
		// drawing: continuing the example with middle tiles 120, they land at 380 and 600, then
		// 260 and 720.
		for (int i = 1; i < img.length; i++) {
			startPointXNegative = startPointXNegative - img[i].getWidth();

			c.drawBitmap(img[i].getImage(), startPointXNegative - Constant.X_CAM, y, p);
			c.drawBitmap(img[i].getImage(), startPointX - Constant.X_CAM, y, p);

			startPointX = startPointX + img[i].getWidth();

		}

	}

	@Override
	public int getHealth() {
		return health;
	}

	@Override
	public void setHealth(int health) {

	}

	@Override
	public int getX() {
		// Always the screen midpoint, whatever distance has been travelled.
		return Constant.WIDTH / 2;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getWidth() {
		return img[0].getWidth();
	}

	@Override
	public int getHeight() {
		return img[0].getHeight();
	}

	@Override
	public boolean isDie() {
		return isDie;
	}

	@Override
	public void update() {

	}

	@Override
	public boolean isJumpble() {
		return false;
	}

	@Override
	public boolean isLock() {// it always true
		return true;
	}

	@Override
	public void setLock(boolean isLock) {

	}

	@Override
	public boolean setHealth(int health, int playerX, int weaponNo, boolean criticalHit) {
		return false;
	}

	@Override
	public boolean isTower() {
		return false;
	}
}
