package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * A control that the game draws itself. The layout names its class; paint draws with the canvas
 * origin at the control's top-left and the size comes from the preferred size. The screens call
 * init themselves.
 */
public abstract class CustomControl extends Control {

	public abstract int getClassCode();

	public abstract void init();

	@Override
	public abstract void paint(Canvas canvas, Paint paint);

	@Override
	public abstract int getPreferredWidth();

	@Override
	public abstract int getPreferredHeight();

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
		paint(canvas, paint);
	}
}
