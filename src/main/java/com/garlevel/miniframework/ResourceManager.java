package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;

/**
 * Numbered slots of images, fonts, sprite sheets and popup boxes that a screen binds before it
 * loads a layout or an effect file. The loaders copy what they need at load time, so callers may
 * rebind or clear the slots afterwards.
 */
public class ResourceManager {

	private static final int MAX_SLOTS = 32;

	private static ResourceManager instance;

	private final Bitmap[] images = new Bitmap[MAX_SLOTS];
	private final GFont[] fonts = new GFont[MAX_SLOTS];
	private final GTantra[] gTantras = new GTantra[MAX_SLOTS];
	private final CornersPNGBox[] pngBoxes = new CornersPNGBox[MAX_SLOTS];

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void setImageResource(int slot, Bitmap bitmap) {
		images[slot] = bitmap;
	}

	public Bitmap getImageResource(int slot) {
		return images[slot];
	}

	public void setFontResource(int slot, GFont font) {
		fonts[slot] = font;
	}

	public GFont getFontResource(int slot) {
		return fonts[slot];
	}

	public void setGTantraResource(int slot, GTantra gTantra) {
		gTantras[slot] = gTantra;
	}

	public GTantra getGTantraResource(int slot) {
		return gTantras[slot];
	}

	public void setPNGBoxResource(int slot, CornersPNGBox box) {
		pngBoxes[slot] = box;
	}

	public CornersPNGBox getPNGBoxResource(int slot) {
		return pngBoxes[slot];
	}

	public void clear() {
		for (int i = 0; i < MAX_SLOTS; i++) {
			images[i] = null;
			fonts[i] = null;
			gTantras[i] = null;
			pngBoxes[i] = null;
		}
	}
}
