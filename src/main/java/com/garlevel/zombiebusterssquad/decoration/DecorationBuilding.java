package com.garlevel.zombiebusterssquad.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of the scenery buildings held by DecorationBuildingObjetHolder. x is a map coordinate.
 */
public abstract class DecorationBuilding {

	protected int x;
	protected int y;
	protected int width;
	protected int height;

	public DecorationBuilding(int x) {
		this.x = x;
	}

	public abstract void unload();

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract void update();
}
