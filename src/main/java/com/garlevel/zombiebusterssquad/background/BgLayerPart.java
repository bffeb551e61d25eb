/*
 * Wraps one ImageLoadInfo as a drawable tile: the constructor loads the image, paint draws it at a
 * position the caller gives, and unload calls clear on it.
 */
package com.garlevel.zombiebusterssquad.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;

public class BgLayerPart {
	ImageLoadInfo img;
	
	public BgLayerPart(ImageLoadInfo img) {
		this.img = img;
		load();
	}
	public void load() {
		img.loadImage();
	}
	/**
	 * BgLayer gives the same ImageLoadInfo to all its parts, so this clear acts on the image they
	 * share.
	 */
	public void unload() {
		img.clear();
		
	}
	public void reset() {
		
	}
	public void paint(Canvas canvas, int x, int y, Paint paint) {
		GraphicsUtil.drawBitmap(canvas, img.getImage(), x, y, 0, paint);
	}
	public int getwidth() {
		return img.getWidth();
	}
	public int getHeight() {
		return img.getHeight();
	}
}
