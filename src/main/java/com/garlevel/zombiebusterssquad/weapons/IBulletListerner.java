/*
 * Defines the per-frame contract shared by projectiles and area effects: reset the dead flag,
 * update and paint each frame, report isDie, and expose position and size.
 */
package com.garlevel.zombiebusterssquad.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IBulletListerner {

	public void reset();

	public void paint(Canvas c, Paint p);

	public void update();

	public boolean isDie();

	public int getX();

	public int getY();

	public int getWidth();

	public int getHeight();
}
