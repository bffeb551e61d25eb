/*
 * Draws a power-up icon over the selected-button image, with an animated CircleEffectFan behind
 * both, and sizes itself to the HUD's power-up image. Field initializers run in declaration order,
 * so widht and height are read from the HUD before circleEffectFan uses them. Each paint call
 * advances the fan by one update, so its animation speed follows the frame rate.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.CircleEffectFan;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

public class CustomMenuPowerUpUnlock extends CustomControl {
	public CustomMenuPowerUpUnlock() {

	}

	ImageLoadInfo imgPowerUp;
	int widht = ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.img.getWidth();
	int height = ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.img.getHeight();

	/**
	 * The centre is x, y plus half the size, using x and y as they are when the initializers run,
	 * and the radius is three quarters of the width. For example, an 80-pixel image gives a centre
	 * offset of 40 and a radius of 60.
	 */
	CircleEffectFan circleEffectFan = new CircleEffectFan(x + (widht >> 1), y + (height >> 1), widht - (widht >> 2),
			6);

	@Override
	public void init() {

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		circleEffectFan.update();
		circleEffectFan.paint(canvas, paint);
		// Alpha is restored so that both bitmaps draw opaque, whatever alpha the fan left on the
		// shared Paint.
		paint.setAlpha(255);

		canvas.drawBitmap(Constant.IMG_BUTTON_SELECTED.getImage(), 0, 0, paint);

		canvas.drawBitmap(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().powerUp.img.getImage(), 0, 0, paint);

	}

	@Override
	public int getPreferredHeight() {
		return height;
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
