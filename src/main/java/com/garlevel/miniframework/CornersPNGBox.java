package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A framed box background made of four pieces, numbered as the keys of a phone pad: 1 the top-left
 * corner, 2 the top edge, 8 the bottom edge, 9 the bottom-right corner. The other corners are
 * mirror images of 1 and 9, the sides are edge 2 turned; edges are stretched. fillColor is the RGB
 * colour of the inside, or -1 for none.
 */
public class CornersPNGBox {

	private Bitmap topLeft, topRight, bottomLeft, bottomRight, top, bottom, left, right;
	private int fillColor;
	private Paint fillPaint = new Paint();

	public CornersPNGBox(Bitmap b1, Bitmap b2, Bitmap b8, int fillColor, Bitmap b9) {
		topLeft = b1;
		top = b2;
		bottom = b8;
		bottomRight = b9;
		topRight = transform(b1, -1, 0);
		bottomLeft = transform(b9, -1, 0);
		left = transform(b2, 1, -90);
		right = transform(b2, 1, 90);
		this.fillColor = fillColor;
		fillPaint.setColor(0xFF000000 | fillColor);
	}

	private static Bitmap transform(Bitmap b, int scaleX, int degrees) {
		Matrix matrix = new Matrix();
		matrix.preScale(scaleX, 1);
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
	}

	int getBorderWidth() {
		return topLeft.getWidth();
	}

	int getBorderHeight() {
		return topLeft.getHeight();
	}

	/** Paints the box over (0,0)-(w,h). */
	void paint(Canvas canvas, int w, int h, Paint paint) {
		int bw = getBorderWidth(), bh = getBorderHeight();
		if (fillColor != -1) {
			canvas.drawRect(bw, bh, w - bw, h - bh, fillPaint);
		}
		canvas.drawBitmap(top, null, new Rect(bw, 0, w - bw, top.getHeight()), paint);
		canvas.drawBitmap(bottom, null, new Rect(bw, h - bottom.getHeight(), w - bw, h), paint);
		canvas.drawBitmap(left, null, new Rect(0, bh, left.getWidth(), h - bh), paint);
		canvas.drawBitmap(right, null, new Rect(w - right.getWidth(), bh, w, h - bh), paint);
		canvas.drawBitmap(topLeft, 0, 0, paint);
		canvas.drawBitmap(topRight, w - topRight.getWidth(), 0, paint);
		canvas.drawBitmap(bottomLeft, 0, h - bottomLeft.getHeight(), paint);
		canvas.drawBitmap(bottomRight, w - bottomRight.getWidth(), h - bottomRight.getHeight(), paint);
	}
}
