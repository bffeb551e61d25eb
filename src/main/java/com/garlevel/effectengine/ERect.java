package com.garlevel.effectengine;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GTantra;

/**
 * A shape of an effect, placed at (x, y) from the effect's origin and drawn in the time frames
 * from..to: a rect filled with colour, or a frame of a sheet, or an image. Callers also read it as
 * a box (offsets, sizes of bullets, hit areas).
 */
public class ERect {

	int id;
	int x, y, w, h;
	int color;
	GTantra gt;
	int frameId, flags;
	Bitmap image;
	int from, to;
	private boolean visible = true;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	boolean isVisible() {
		return visible;
	}
}
