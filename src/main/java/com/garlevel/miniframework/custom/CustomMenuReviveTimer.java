/*
 * Draws the revive countdown as a dark red filled circle with a yellow outline and the remaining
 * seconds centred inside. paint both draws and advances the timer. While
 * MenuRevive.IS_NOT_ENOUGH_COIN is false, each call made more than 1000 ms after the last tick
 * removes one second. When the count drops below zero it calls MenuRevive.defeated(). init puts
 * the count back to 10.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.MenuRevive;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.Constant;

public class CustomMenuReviveTimer extends CustomControl {

	ImageLoadInfo imgPowerUp;
	private byte counterTime = 10;
	/**
	 * Holds the time of the last tick; it is set at construction and moved forward on each tick.
	 */
	long secHoldToAll = System.currentTimeMillis();

	public CustomMenuReviveTimer() {
		// In the lres resource set the horizontal text nudge is dropped.
		if (Resources.getResDirectory() == "lres" ) {
			padding = 0;
		}
	}

	@Override
	public void init() {
		counterTime = 10;
	}

	/**
	 * The diameter is the rendered width of "8000" in the main font, and it is used for both width
	 * and height, so the control is square.
	 */
	private int widht = Constant.GFONT_MAIN.getStringWidth("8" + "000");
	 
	int padding = Constant.portSingleValueOnHeight(1);
	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(0xFF691E1E);
		GraphicsUtil.fillArc(canvas, 0, 0, widht, widht, 0, 360, paint);
		paint.setColor(Color.YELLOW);
		GraphicsUtil.drawArc(canvas, 0, 0, widht, widht, 0, 360, paint);
		// Text x is w/2 - textWidth/2 - padding. For example, w = 60 and a text width of 20 give
		// 30 - 10 = 20, minus padding.
		Constant.GFONT_MAIN.drawString(canvas, counterTime + "", (widht >> 1) - (Constant.GFONT_MAIN.getStringWidth(counterTime + "") >> 1)- padding,
				(widht >> 1) - (Constant.GFONT_MAIN.getStringHeight(counterTime + "") >> 1), 0, paint);
		// count down once per second while the player can afford a revive
		if (MenuRevive.IS_NOT_ENOUGH_COIN == false) {
			// When coins are short this block is skipped, so the displayed count freezes without
			// ending the revive.
			if ((System.currentTimeMillis() - secHoldToAll) > 1000) {
				secHoldToAll = System.currentTimeMillis();
				counterTime--;

			}
		}
		// Once the count passes from 0 to -1, defeated() is called on every later paint until init
		// resets counterTime.
		if (counterTime < 0) {
			MenuRevive.defeated();
		}
	}

	@Override
	public int getPreferredHeight() {
		return widht;
	}

	@Override
	public int getPreferredWidth() {
		return widht;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

}
