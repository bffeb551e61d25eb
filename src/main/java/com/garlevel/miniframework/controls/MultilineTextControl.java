/*
 * Wraps text into lines and sizes and draws them from one word-wrap pass. getLines rebuilds the
 * lines on every call, so the width, the height and the painting always agree with the current
 * text, font and additional width. setAttributes moves the layout's fixed width into wrapWidth, so
 * the wrapped lines set the size instead.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Text on several lines: it breaks at '\n' and, when the layout gives a width (w=), wraps its words
 * to that width plus the additional width. Its size wraps the lines, which are centred.
 */
public class MultilineTextControl extends TextControl {

	private int wrapWidth = -1;
	private int additionalWidth;

	public void setAdditionalWidth(int additionalWidth) {
		this.additionalWidth = additionalWidth;
	}

	@Override
	protected void setAttributes(Hashtable<String, String> attributes) {
		super.setAttributes(attributes);
		// Clearing fixedWidth to -1 lets the wrapped lines set the width.
		wrapWidth = fixedWidth;
		fixedWidth = -1;
	}

	private Vector<String> getLines() {
		Vector<String> lines = new Vector<String>();
		// For example, w=200 with additional width 20 and padX 10 gives 200 px for the text.
		int maxWidth = wrapWidth >= 0 ? wrapWidth + additionalWidth - (padX << 1) : Integer.MAX_VALUE;
		// Trailing empty paragraphs are dropped by split, and empty text still gives one empty
		// line.
		String[] paragraphs = text.split("\n");
		for (int i = 0; i < paragraphs.length; i++) {
			String line = "";
			String[] words = paragraphs[i].split(" ");
			for (int j = 0; j < words.length; j++) {
				String longer = line.length() == 0 ? words[j] : line + " " + words[j];
				// The first word of a line is always kept, so a word wider than maxWidth stays
				// whole on its own line.
				if (line.length() > 0 && font.getStringWidth(longer) > maxWidth) {
					lines.addElement(line);
					line = words[j];
				} else {
					line = longer;
				}
			}
			lines.addElement(line);
		}
		return lines;
	}

	@Override
	protected int getContentWidth() {
		Vector<String> lines = getLines();
		int w = 0;
		for (int i = 0; i < lines.size(); i++) {
			w = Math.max(w, font.getStringWidth(lines.elementAt(i)));
		}
		return w;
	}

	@Override
	protected int getContentHeight() {
		return getLines().size() * font.getFontHeight();
	}

	@Override
	protected void paintContent(Canvas canvas, Paint paint) {
		Vector<String> lines = getLines();
		int fontHeight = font.getFontHeight();
		// For example, 2 lines of 20 px in a 60 px control start at top 10.
		int top = (getHeight() - lines.size() * fontHeight) >> 1;
		font.setColor(colorSpecial);
		for (int i = 0; i < lines.size(); i++) {
			// 16 HCENTER | 4 TOP
			font.drawString(canvas, lines.elementAt(i), getWidth() >> 1, top + i * fontHeight, 16 | 4, paint);
		}
	}
}
