package com.garlevel.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

/**
 * An image asset loaded on first use. A missing or unreadable file gives a small magenta square,
 * so that sizes are never 0. The type of the constructor is not used: the assets are made for the
 * screen.
 */
public class ImageLoadInfo {

	private String fileName;
	private Bitmap image;

	public ImageLoadInfo(String fileName, byte type) {
		this.fileName = fileName;
	}

	public void loadImage() {
		if (image == null) {
			try {
				image = Resources.createImage(fileName);
			} catch (IOException e) {
				Log.w("ImageLoadInfo", "missing image " + fileName);
				image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
				image.eraseColor(0xFFFF00FF);
			}
		}
	}

	public Bitmap getImage() {
		loadImage();
		return image;
	}

	public int getWidth() {
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}

	/** Drops the image without recycling it: others may still hold the bitmap. */
	public void clear() {
		image = null;
	}

	public boolean isNull() {
		return image == null;
	}
}
