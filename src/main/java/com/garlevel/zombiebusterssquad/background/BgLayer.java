/*
 * Draws one horizontally tiling background strip at a fixed y and scrolls it by x. load fills two
 * rows of copies of one image, each row wider than the screen. paint draws the first row starting
 * at x and the second row on whichever side x leaves uncovered, so the screen stays filled while x
 * wraps. BackGround.update passes its direction to update every frame, and divideSpeed slows the
 * strip for parallax.
 */
package com.garlevel.zombiebusterssquad.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.Constant;

public class BgLayer {
	private BgLayerPart[] layerPart1, layerPart2;
	private int x, y, divideSpeed;
	/**
	 * Flips on each paintEarthShake call, so the offset alternates between +diffEarthShake and
	 * -diffEarthShake.
	 */
	private boolean isEarthShake;
	private byte diffEarthShake = (byte) Constant.portSingleValueOnHeight(1);
	/**
	 * Sub-pixel remainder in 14-bit fixed point; it only moves x for the divideSpeed 6 layer on
	 * screens narrower than 350.
	 */
	private int xMoing = 0;

	public void load(ImageLoadInfo img, int divideSpeed, int y) {
		this.divideSpeed = divideSpeed;
		this.y = y;
		img.loadImage();
		int widthToBeCover = 0;
		int numberOfPart = 0;
		// Counts copies until their total passes the screen width, with at least one: a width of
		// 480 and an image of 200 give 200, 400, 600, so three parts.
		while (Constant.WIDTH >= widthToBeCover || numberOfPart < 1) {
			widthToBeCover += img.getWidth();
			numberOfPart++;
		}
		layerPart1 = new BgLayerPart[numberOfPart];
		for (int i = 0; i < layerPart1.length; i++) {
			// Every part wraps the same ImageLoadInfo object, so the parts differ only in where
			// paint places them.
			layerPart1[i] = new BgLayerPart(img);
		}

		layerPart2 = new BgLayerPart[numberOfPart];
		for (int i = 0; i < layerPart2.length; i++) {
			layerPart2[i] = new BgLayerPart(img);
		}
		reset();
	}

	public void reset() {
		x = 0;
	}

	public void unload() {
		for (int i = 0; i < layerPart1.length; i++) {
			layerPart1[i].unload();
			layerPart2[i].unload();
			layerPart1[i] = null;
			layerPart2[i] = null;
		}
		layerPart1 = null;
		layerPart2 = null;
	}

	public void paint(Canvas canvas, Paint paint) {
		int x = this.x;
		canvas.save();
		canvas.clipRect(0, 0, Constant.WIDTH, Constant.HEIGHT);
		for (int i = 0; i < layerPart1.length; i++) {
			layerPart1[i].paint(canvas, x, y, paint);
			x += layerPart1[i].getwidth();
		}

		// With x positive the second row fills the gap on the left and ends at x; with x negative
		// it starts where the first row ends; at zero it simply continues from the end of the
		// first row.
		if (this.x > 0) {
			x = this.x - layerPart2.length * layerPart2[0].getwidth();
		} else if (this.x < 0) {
			x = layerPart1.length * layerPart1[0].getwidth() + this.x;
		}

		for (int i = 0; i < layerPart2.length; i++) {
			layerPart2[i].paint(canvas, x, y, paint);
			x += layerPart2[i].getwidth();
		}
		canvas.restore();

	}

	public void paintEarthShake(Canvas canvas, Paint paint) {
		int x = this.x;
		int y = this.y;

		if (isEarthShake == false) {
			x += diffEarthShake;
			y += diffEarthShake;
		} else {
			x -= diffEarthShake;
			y -= diffEarthShake;
		}

		isEarthShake = !isEarthShake;

		canvas.save();
		canvas.clipRect(0, 0, Constant.WIDTH, Constant.HEIGHT);
		for (int i = 0; i < layerPart1.length; i++) {
			layerPart1[i].paint(canvas, x, y, paint);
			x += layerPart1[i].getwidth();
		}
		// The wrap row's x is recomputed from the unshaken this.x when x is non-zero, so in that
		// case only its y carries the shake.
		if (this.x > 0) {
			x = this.x - layerPart2.length * layerPart2[0].getwidth();
		} else if (this.x < 0) {
			x = layerPart1.length * layerPart1[0].getwidth() + this.x;
		}

		for (int i = 0; i < layerPart2.length; i++) {
			layerPart2[i].paint(canvas, x, y, paint);
			x += layerPart2[i].getwidth();
		}
		canvas.restore();

	}

	/**
	 * ±1 moves x by the whole-pixel speed divided by divideSpeed, ±2 adds the full platform speed
	 * on top, and any other value clears the remainder; x wraps by one screen width once it
	 * reaches ±WIDTH.
	 */
	public void update(int moveState) {
		if (moveState == 1) {
			x += BackGround.getSPEED_MOVING_HERO_14() / divideSpeed;
			xMoing += BackGround.getSPEED_MOVING_HERO_14_NOT() / divideSpeed;
			// Integer division rounds a slow layer's step to zero, so a remainder is kept: with a
			// raw speed of 65536 (4 px), each update adds 10922 and 4/6 moves 0 px, but after two
			// updates xMoing is 21844, so x gains a pixel and 5460 remains.
			if (divideSpeed == 6 && (xMoing >> 14) > 0
					&& Constant.WIDTH < 350) {
				x += xMoing >> 14;

				xMoing -= (xMoing >> 14) << 14;
			}

			if (x >= Constant.WIDTH) {

				x = x - Constant.WIDTH;
			}
		} else if (moveState == -1) {
			x -= BackGround.getSPEED_MOVING_HERO_14() / divideSpeed;

			xMoing += BackGround.getSPEED_MOVING_HERO_14_NOT() / divideSpeed;
			if (divideSpeed == 6 && (xMoing >> 14) > 0
					&& Constant.WIDTH < 350) {
				x -= xMoing >> 14;

				xMoing -= (xMoing >> 14) << 14;
			}

			if (x <= -Constant.WIDTH) {
				x = x + Constant.WIDTH;
			}
		}

		else if (moveState == 2) {
			x += BackGround.getSPEED_MOVING_HERO_14() / divideSpeed
					+ BackGround.SPEED_MOVING_PLATFORM;

			if (x >= Constant.WIDTH) {

				x = x - Constant.WIDTH;
			}
		} else if (moveState == -2) {
			x -= BackGround.getSPEED_MOVING_HERO_14() / divideSpeed
					+ BackGround.SPEED_MOVING_PLATFORM;

			if (x <= -Constant.WIDTH) {
				x = x + Constant.WIDTH;
			}
		} else {
			xMoing = 0;
		}

	}

	/**
	 * Width of one row of parts, which load makes wider than the screen.
	 */
	public int getWidth() {
		return layerPart1.length * layerPart1[0].getwidth();
	}

	public int getHeight() {
		return layerPart1[0].getHeight();
	}

	public int getY() {
		return y;
	}

}
