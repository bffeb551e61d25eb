/*
 * Wraps its text once, in the constructor, so the lines and the scroll limit never change
 * afterwards. paint draws only the part of the text inside the box, shifted up by scrollY. Keys
 * scroll one font height at a time. A drag scrolls by the distance the pointer has moved, measured
 * from the last pointerPressed or pointerDragged. Every scroll goes through scrollBy, which keeps
 * scrollY between 0 and maxScrollY.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.zombiebusterssquad.Constant;

import java.util.Vector;

/**
 * Text in a box of fixed size, wrapped at the box's width and scrolled by keys or by dragging. The
 * arrow image shows at the bottom while more text lies below. The anchor's horizontal bits
 * (1 left, 2 right, 16 centre) place each line.
 */
public class ScrollableBox {

	private GFont font;
	private int width, height, anchor;
	private Bitmap arrowImage;
	private Vector<String> lines = new Vector<String>();
	private int scrollY, maxScrollY;
	private int lastPointerY;

	public ScrollableBox(String text, GFont font, int width, int height, Bitmap arrowImage, int anchor) {
		this.font = font;
		this.width = width;
		this.height = height;
		this.arrowImage = arrowImage;
		// The other bits are dropped so that only TOP (4) sets the vertical place when drawing.
		this.anchor = anchor & (1 | 2 | 16);
		for (String paragraph : text.split("\n")) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				// The first word of a line is always kept, so a word wider than the box is not
				// split.
				if (line.length() > 0 && font.getStringWidth(longer) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.addElement(line);
		}
		// For example, 10 lines of 20 px in a 150 px box give a limit of 50; text that fits gives
		// 0.
		maxScrollY = Math.max(0, lines.size() * font.getFontHeight() - height);
	}

	public void paint(Canvas canvas, int x, int y, Paint paint) {
		// When both bits are set, centre wins over right.
		int lineX = (anchor & 16) != 0 ? x + (width >> 1) : (anchor & 2) != 0 ? x + width : x;
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		for (int i = 0; i < lines.size(); i++) {
			font.drawString(canvas, lines.elementAt(i), lineX, y + i * font.getFontHeight() - scrollY, anchor | 4, paint);
		}
		canvas.restore();
		if (scrollY < maxScrollY) {
			canvas.drawBitmap(arrowImage, x + ((width - arrowImage.getWidth()) >> 1), y + height - arrowImage.getHeight(), paint);
		}
	}

	public void keyPressed(int gameAction) {
		if (gameAction == Constant.UP) {
			scrollBy(-font.getFontHeight());
		} else if (gameAction == Constant.DOWN) {
			scrollBy(font.getFontHeight());
		}
	}

	public void pointerPressed(int x, int y) {
		lastPointerY = y;
	}

	public void pointerDragged(int x, int y) {
		// Moving the finger up, e.g. from y 100 to 80, scrolls the text 20 px further down.
		scrollBy(lastPointerY - y);
		lastPointerY = y;
	}

	private void scrollBy(int dy) {
		scrollY = Math.max(0, Math.min(maxScrollY, scrollY + dy));
	}
}
