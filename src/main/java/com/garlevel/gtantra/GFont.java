/*
 * Measures and draws multi-line text in one palette colour, cutting each line at '|' into text
 * runs with the coin image placed between them. Both constructors go through init, which fixes the
 * ascent and line height that every measure and draw uses. setColor picks from the palette last
 * given to setSysPalletsArray, so a new palette shows only after the next setColor. lineWidth and
 * drawString walk a line the same way, so the width used to anchor a line matches what is drawn.
 */
package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws text with a TrueType font. The colour is a palette index given to setColor; the Paint
 * handed to drawString gives only alpha and colour filter. '|' stands for the coin, images[0] of
 * setSpecialCharactorsInfo. '\n' starts a new line.
 * Anchor bits: 1 left, 2 right, 4 top, 8 bottom, 16 horizontal centre, 32 baseline (as bottom),
 * 256 vertical centre; 0 is top-left.
 */
public class GFont {

	/**
	 * Used until setSysPalletsArray gives a non-empty array, and again whenever it gives an empty
	 * one.
	 */
	private static final int[] DEFAULT_PALETTE = { 0xFFFFFFFF, 0xFF000000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
			0xFFFF0000, 0xFFFF8800, 0xFF0000FF, 0xFF66FF66 };

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint imagePaint = new Paint();
	private int fontHeight;
	private int ascent;
	private int[] pallets = DEFAULT_PALETTE;
	private int color = DEFAULT_PALETTE[0];
	private Bitmap[] images = new Bitmap[0];

	public GFont(byte size, String ttfAsset, Context ctx, boolean b) {
		init(Typeface.createFromAsset(ctx.getAssets(), ttfAsset), size);
	}

	/** Script fonts are not shipped; this one draws with the default typeface. */
	public GFont(String scriptName, byte[] scriptData, String formatPath, boolean b) {
		init(Typeface.DEFAULT, 20);
	}

	private void init(Typeface face, int size) {
		textPaint.setTypeface(face);
		textPaint.setTextSize(size);
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		// The metrics' ascent is negative (above the baseline), so negating it gives the distance
		// from a line's top to its baseline; e.g. ascent -19 and descent 5 give ascent 19 and
		// fontHeight 24.
		ascent = -fm.ascent;
		fontHeight = fm.descent - fm.ascent;
	}

	public void setSysPalletsArray(int[] colors) {
		pallets = colors.length > 0 ? colors : DEFAULT_PALETTE;
	}

	public void setColor(int paletteIndex) {
		// An index out of range falls back to entry 0, e.g. index 9 with the nine-entry default
		// palette gives its first colour.
		color = pallets[paletteIndex < 0 || paletteIndex >= pallets.length ? 0 : paletteIndex];
	}

	public void setSpecialCharactorsInfo(char[] chars, Bitmap[] images) {
		this.images = images;
	}

	public int getFontHeight() {
		return fontHeight;
	}

	public int getCharWidth(char c) {
		if (c == '|' && images.length > 0) {
			return images[0].getWidth();
		}
		return (int) Math.ceil(textPaint.measureText(String.valueOf(c)));
	}

	public int getCharHeight(char c) {
		if (c == '|' && images.length > 0) {
			// The coin line is as tall as the text line or the image, whichever is more.
			return Math.max(fontHeight, images[0].getHeight());
		}
		return fontHeight;
	}

	/** Width of the widest line. */
	public int getStringWidth(String s) {
		// The limit -1 keeps trailing empty strings, so "a\n" counts as two lines here, in
		// getStringHeight and in drawString.
		String[] lines = s.split("\n", -1);
		int w = 0;
		for (int i = 0; i < lines.length; i++) {
			w = Math.max(w, lineWidth(lines[i]));
		}
		return w;
	}

	/** Height of all lines. */
	public int getStringHeight(String s) {
		return s.split("\n", -1).length * fontHeight;
	}

	private int lineWidth(String line) {
		int w = 0;
		int start = 0;
		// i runs one past the end so the last run is measured too; each '|' closes a run and adds
		// the coin width, e.g. "ab|c" is "ab" plus coin plus "c". With no images '|' is measured
		// as text.
		for (int i = 0; i <= line.length(); i++) {
			if (i == line.length() || (line.charAt(i) == '|' && images.length > 0)) {
				w += (int) Math.ceil(textPaint.measureText(line, start, i));
				if (i < line.length()) {
					w += images[0].getWidth();
				}
				start = i + 1;
			}
		}
		return w;
	}

	public void drawString(Canvas c, String s, int x, int y, int anchor, Paint p) {
		String[] lines = s.split("\n", -1);
		int h = lines.length * fontHeight;
		// Vertical anchor: 256 raises the block by half its height and takes precedence over 8 or
		// 32, which raise it by all of it; otherwise y is the top.
		if ((anchor & 256) != 0) {
			y -= h >> 1;
		} else if ((anchor & (8 | 32)) != 0) {
			y -= h;
		}
		textPaint.setColor(color);
		// The palette colour's alpha is scaled by the paint's, e.g. 255 and 128 give 128.
		textPaint.setAlpha(Color.alpha(color) * p.getAlpha() / 255);
		textPaint.setColorFilter(p.getColorFilter());
		imagePaint.setAlpha(p.getAlpha());
		imagePaint.setColorFilter(p.getColorFilter());
		for (int l = 0; l < lines.length; l++, y += fontHeight) {
			String line = lines[l];
			int lx = x;
			// Horizontal anchor for each line: 16 centres it, 2 right-aligns it; 1 or neither
			// leaves x as its left edge.
			if ((anchor & 16) != 0) {
				lx -= lineWidth(line) >> 1;
			} else if ((anchor & 2) != 0) {
				lx -= lineWidth(line);
			}
			int start = 0;
			for (int i = 0; i <= line.length(); i++) {
				if (i == line.length() || (line.charAt(i) == '|' && images.length > 0)) {
					// Adding ascent turns the line's top into the baseline drawText expects.
					c.drawText(line, start, i, lx, y + ascent, textPaint);
					// Advances by the same rounded-up width lineWidth uses, so right and centre
					// anchors line up.
					lx += (int) Math.ceil(textPaint.measureText(line, start, i));
					if (i < line.length()) {
						// The coin is centred vertically within the line height.
						c.drawBitmap(images[0], lx, y + ((fontHeight - images[0].getHeight()) >> 1), imagePaint);
						lx += images[0].getWidth();
					}
					start = i + 1;
				}
			}
		}
	}
}
