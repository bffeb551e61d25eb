package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;

import com.garlevel.miniframework.ResourceManager;

import java.util.Hashtable;

/**
 * An icon with a second icon (icon2=) shown while the toggle is selected. It shows the state it is
 * told; a tap fires the layout's event (1).
 */
public class ToggleIconControl extends ImageControl {

	private Bitmap icon2;
	private int icon2Slot = -1;

	public void setToggleSelected(boolean selected) {
		this.selected = selected;
	}

	/** A disabled toggle is grey and takes no tap. */
	public void setDisabled(boolean disabled) {
		setSelectable(!disabled);
		setGrayScale(disabled);
	}

	@Override
	protected void setAttributes(Hashtable<String, String> attributes) {
		super.setAttributes(attributes);
		if (attributes.containsKey("icon2")) {
			icon2Slot = Integer.parseInt(attributes.get("icon2"));
			icon2 = ResourceManager.getInstance().getImageResource(icon2Slot);
		}
	}

	@Override
	protected void replaceImage(int slot, Bitmap bmp) {
		super.replaceImage(slot, bmp);
		if (icon2Slot == slot) {
			icon2 = bmp;
		}
	}

	@Override
	protected Bitmap getShownIcon() {
		return selected ? icon2 : icon;
	}
}
