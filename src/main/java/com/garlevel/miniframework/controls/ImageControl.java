/*
 * Shows one bitmap from an image slot that the layout names with the icon attribute. setAttributes
 * loads it from ResourceManager and keeps the slot number, so replaceImage can swap in a new
 * bitmap for that slot later. The content size and painting both go through getShownIcon, so a
 * subclass can pick a different bitmap in one place.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Hashtable;

/**
 * An icon, centred over the control's background. A null icon draws nothing.
 */
public class ImageControl extends Control {

	protected Bitmap icon;
	/**
	 * Stays -1 until the layout gives an icon slot.
	 */
	private int iconSlot = -1;

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	protected void setAttributes(Hashtable<String, String> attributes) {
		if (attributes.containsKey("icon")) {
			// A value that is not a number throws NumberFormatException here.
			iconSlot = Integer.parseInt(attributes.get("icon"));
			icon = ResourceManager.getInstance().getImageResource(iconSlot);
		}
	}

	@Override
	protected void replaceImage(int slot, Bitmap bmp) {
		// The base class goes first, so its own images for this slot are replaced too.
		super.replaceImage(slot, bmp);
		if (iconSlot == slot) {
			icon = bmp;
		}
	}

	/** The icon that is drawn now. */
	protected Bitmap getShownIcon() {
		return icon;
	}

	@Override
	protected int getContentWidth() {
		return widthOf(getShownIcon());
	}

	@Override
	protected int getContentHeight() {
		return heightOf(getShownIcon());
	}

	@Override
	protected void paintContent(Canvas canvas, Paint paint) {
		Bitmap b = getShownIcon();
		if (b != null) {
			// The >> 1 halves the leftover space, e.g. a 40 px icon in a 100 px control starts at
			// x 30; an icon larger than the control gets a negative offset.
			canvas.drawBitmap(b, (getWidth() - b.getWidth()) >> 1, (getHeight() - b.getHeight()) >> 1, paint);
		}
	}
}
