/*
 * Robolectric test of GFont with one special bitmap: a 12-pixel red coin that stands in for '|'
 * both when the string is measured and when it is drawn, while the digits are drawn in palette
 * colour 2.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GFontTest {

	/**
	 * '|' is the coin image, in measuring and drawing; the text takes its colour from the
	 * palette even when the paint is a translucent black, as in the HUD.
	 */
	@Test
	public void measuresAndDrawsAStringWithTheCoin() {
		GFont font = new GFont((byte) 20, "ARIAL_BLACK__0.TTF", RuntimeEnvironment.getApplication(), true);
		font.setSysPalletsArray(new int[] {});
		Bitmap coin = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
		coin.eraseColor(0xFFFF0000);
		font.setSpecialCharactorsInfo(new char[] {}, new Bitmap[] { coin });
		font.setColor(2);
		int digits = font.getStringWidth("250");
		// The width adds the coin's 12 pixels to the width of the digits, and each line of a
		// two-line string adds one font height.
		assertEquals(12 + digits, font.getStringWidth("|250"));
		assertEquals(2 * font.getFontHeight(), font.getStringHeight("|250\nx"));

		Bitmap bmp = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(0xAA000000);
		paint.setAlpha(255);
		font.drawString(new Canvas(bmp), "|250", 100, 10, 16 | 4, paint);
		// The coin's left edge where the test expects it: 100 minus half the total width, so 100 -
		// (12 + 30) / 2 = 79 when the digits are 30 pixels wide.
		int x0 = 100 - ((12 + digits) >> 1);
		assertEquals(0xFFFF0000, bmp.getPixel(x0 + 6, 10 + (font.getFontHeight() >> 1)));
		boolean yellow = false;
		// At least one pixel inside the digits' box must be exactly opaque yellow, even though the
		// paint is black.
		for (int x = x0 + 12; x < x0 + 12 + digits; x++) {
			for (int y = 10; y < 10 + font.getFontHeight(); y++) {
				yellow |= bmp.getPixel(x, y) == 0xFFFFFF00;
			}
		}
		assertTrue(yellow);
		// Left of the string's start, nothing is drawn.
		assertEquals(0, bmp.getPixel(x0 - 2, 10 + (font.getFontHeight() >> 1)));
	}
}
