package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Hashtable;

/**
 * One line of text in the font of its font slot, centred in the control; its size wraps the text.
 */
public class TextControl extends Control {

	protected GFont font;
	protected String text = "";
	protected int colorSpecial;

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	/** The colour index handed to the font when this text is drawn. */
	public void setColorSpecial(int colorSpecial) {
		this.colorSpecial = colorSpecial;
	}

	@Override
	protected void setAttributes(Hashtable<String, String> attributes) {
		font = ResourceManager.getInstance().getFontResource(
				attributes.containsKey("font") ? Integer.parseInt(attributes.get("font")) : 0);
		setText(attributes.get("text"));
		if (attributes.containsKey("color")) {
			colorSpecial = Integer.parseInt(attributes.get("color"));
		}
	}

	@Override
	protected int getContentWidth() {
		return font.getStringWidth(text);
	}

	@Override
	protected int getContentHeight() {
		return font.getFontHeight();
	}

	@Override
	protected void paintContent(Canvas canvas, Paint paint) {
		font.setColor(colorSpecial);
		// 16 HCENTER | 256 VCENTER
		font.drawString(canvas, text, getWidth() >> 1, getHeight() >> 1, 16 | 256, paint);
	}
}
