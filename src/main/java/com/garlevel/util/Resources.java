package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The resource tier of the screen and the image reader. Callers compare the tier names with ==,
 * so getResDirectory() returns only these literals. Every asset sits at the root of the assets.
 */
public class Resources {

	private static final String[] DIRECTORIES = { "lres", "mres", "hres", "xres", "xhres", "xlarges" };
	/** The largest short side of each tier but the last. */
	private static final int[] MAX_SIZES = { 240, 360, 480, 800, 1080 };

	public static int resValue;
	private static String resDirectory;

	/** Picks the tier by the short side of the screen. */
	public static void init(int width, int height) {
		int size = Math.min(width, height);
		resValue = 0;
		while (resValue < MAX_SIZES.length && size > MAX_SIZES[resValue]) {
			resValue++;
		}
		resDirectory = DIRECTORIES[resValue];
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	public static Bitmap createImage(String path) throws IOException {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		InputStream in = GameActivity.getInstance().getAssets().open(path);
		try {
			Bitmap image = BitmapFactory.decodeStream(in);
			if (image == null) {
				throw new IOException("not an image: " + path);
			}
			return image;
		} finally {
			in.close();
		}
	}
}
