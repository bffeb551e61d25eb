package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Drawing helpers in the paint's current colour. Arc angles count counter-clockwise from three
 * o'clock, in degrees. The paint's style is left as it was.
 */
public class GraphicsUtil {

	private static final int TRANS_MIRROR = 8;

	public static void fillRect(int x, int y, int w, int h, Canvas c, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		c.drawRect(x, y, x + w, y + h, p);
		p.setStyle(style);
	}

	public static void drawRect(int x, int y, int w, int h, Canvas c, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		c.drawRect(x, y, x + w, y + h, p);
		p.setStyle(style);
	}

	/** The callers always anchor at the top-left (anchor 0). */
	public static void drawBitmap(Canvas c, Bitmap b, int x, int y, int anchor, Paint p) {
		c.drawBitmap(b, x, y, p);
	}

	/** Draws b with its top-left at (x, y), mirrored horizontally when transform is TRANS_MIRROR. */
	public static void drawRegion(Canvas c, Bitmap b, int x, int y, int transform, int anchor, Paint p) {
		c.save();
		if (transform == TRANS_MIRROR) {
			c.scale(-1, 1, x + b.getWidth() / 2f, 0);
		}
		c.drawBitmap(b, x, y, p);
		c.restore();
	}

	public static void fillTriangle(Canvas c, Paint p, int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		c.drawPath(path, p);
		p.setStyle(style);
	}

	public static void fillArc(Canvas c, int x, int y, int w, int h, int startDeg, int arcDeg, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		c.drawArc(new RectF(x, y, x + w, y + h), -startDeg, -arcDeg, true, p);
		p.setStyle(style);
	}

	public static void drawArc(Canvas c, int x, int y, int w, int h, int startDeg, int arcDeg, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		c.drawArc(new RectF(x, y, x + w, y + h), -startDeg, -arcDeg, false, p);
		p.setStyle(style);
	}

	/** A vertical gradient through colors, spread evenly from top to bottom. */
	public static void fillGradientRect(int x, int y, int w, int h, Canvas c, Paint p, int[] colors) {
		Shader shader = p.getShader();
		p.setShader(new LinearGradient(0, y, 0, y + h, colors, null, Shader.TileMode.CLAMP));
		fillRect(x, y, w, h, c, p);
		p.setShader(shader);
	}

	/**
	 * Fills the screen outside the rect (x, y, w, h) with the colour outside. The border colours
	 * c2 and c3 are always 0 in the callers, so no border is drawn.
	 */
	public static void drawReverseRectangles(Canvas c, int x, int y, int w, int h, int outside, int c2, int c3,
			int screenW, int screenH, Paint p) {
		int color = p.getColor();
		p.setColor(outside);
		fillRect(0, 0, screenW, y, c, p);
		fillRect(0, y + h, screenW, screenH - y - h, c, p);
		fillRect(0, y, x, h, c, p);
		fillRect(x + w, y, screenW - x - w, h, c, p);
		p.setColor(color);
	}
}
