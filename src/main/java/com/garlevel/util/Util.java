package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.zombiebusterssquad.Constant;

import java.util.Random;

/**
 * Geometry, key, drawing and bitmap helpers, and the record store: J2ME-style named records of
 * bytes, kept in SharedPreferences "rms" as Base64 and written synchronously.
 */
public class Util {

	private static final Random RANDOM = new Random();
	private static final Rect RECT = new Rect();

	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** min <= r < max; min when the range is empty. */
	public static int getRandomNumber(int min, int max) {
		if (max <= min) {
			return min;
		}
		return min + RANDOM.nextInt(max - min);
	}

	/** Whether the point (px, py) lies within radius of the centre (cx, cy). */
	public static boolean isCollisionCircleWithRectangle(int cx, int cy, int radius, int px, int py) {
		long dx = px - cx;
		long dy = py - cy;
		return dx * dx + dy * dy <= (long) radius * radius;
	}

	/** Degrees 0-359 from (x1, y1) toward (x2, y2), y growing downwards as ProjectileMotion's. */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		int angle = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		return (angle + 360) % 360;
	}

	public static int approx_distance(int dx, int dy) {
		return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
	}

	/** value grown by percent, e.g. 10 by 50 gives 15. */
	public static int getScaleValue(int value, int percent) {
		return value + value * percent / 100;
	}

	public static boolean isUpPressed(int keyCode, int gameAction) {
		return gameAction == Constant.UP;
	}

	public static boolean isDownPressed(int keyCode, int gameAction) {
		return gameAction == Constant.DOWN;
	}

	public static boolean isLeftPressed(int keyCode, int gameAction) {
		return gameAction == Constant.LEFT;
	}

	public static boolean isRightPressed(int keyCode, int gameAction) {
		return gameAction == Constant.RIGHT;
	}

	public static boolean isFirePressed(int keyCode, int gameAction) {
		return gameAction == Constant.FIRE;
	}

	private static SharedPreferences records() {
		return GameActivity.getInstance().getSharedPreferences("rms", Context.MODE_PRIVATE);
	}

	public static void updateRecord(String name, byte[] data) {
		records().edit().putString(name, Base64.encodeToString(data, Base64.NO_WRAP)).commit();
	}

	/** The record's bytes, or null when there is none. */
	public static byte[] getRmsData(String name) {
		String data = records().getString(name, null);
		return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
	}

	/** A health bar as wide as w, centred on x just above an object of height h that stands on y. */
	public static void drawHelthBar(Canvas canvas, int x, int y, int w, int h, int health, int maxHealth, Paint paint) {
		paintBar(canvas, x, y, w, h, health, maxHealth, 0xFF00CC00, paint);
	}

	/** As drawHelthBar, green from 50%, yellow down to 26%, red below. */
	public static void drawHelthHeroBar(Canvas canvas, int x, int y, int w, int h, int health, int maxHealth, Paint paint) {
		int percent = health * 100 / maxHealth;
		paintBar(canvas, x, y, w, h, health, maxHealth, percent >= 50 ? 0xFF00FF00 : percent > 25 ? 0xFFFFFF00 : 0xFFFF0000, paint);
	}

	private static void paintBar(Canvas canvas, int x, int y, int w, int h, int health, int maxHealth, int color, Paint paint) {
		int barHeight = Math.max(3, w >> 3);
		x -= w >> 1;
		y -= h + barHeight + 2;
		paint.setColor(0xFF000000);
		GraphicsUtil.fillRect(x, y, w, barHeight, canvas, paint);
		paint.setColor(color);
		GraphicsUtil.fillRect(x, y, Math.max(health, 0) * w / maxHealth, barHeight, canvas, paint);
	}

	/** Draws img scaled to w x h, centred on (cx, cy). */
	public static void paintScaleImgOnCanvas(Canvas canvas, Paint paint, Bitmap img, int w, int h, int cx, int cy) {
		RECT.set(cx - (w >> 1), cy - (h >> 1), cx - (w >> 1) + w, cy - (h >> 1) + h);
		canvas.drawBitmap(img, null, RECT, paint);
	}

	public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	public static Bitmap resizeImageWithTransperency(Bitmap bitmap, int width, int height) {
		return getResizedBitmap(bitmap, width, height);
	}

	/** factor below 0 darkens each channel by that share, above 0 lightens it toward white. */
	public static int ChangeColorBrightness(int color, float factor) {
		int result = color & 0xFF000000;
		for (int shift = 0; shift <= 16; shift += 8) {
			int channel = (color >> shift) & 0xFF;
			channel = factor < 0 ? (int) (channel * (1 + factor)) : (int) (channel + (255 - channel) * factor);
			result |= channel << shift;
		}
		return result;
	}

	/** Replaces the image of every control in container that was built from image slot slot. */
	public static void setImageResourceOnControl(ScrollableContainer container, int slot, Bitmap bitmap) {
		container.replaceImageResource(slot, bitmap);
	}
}
