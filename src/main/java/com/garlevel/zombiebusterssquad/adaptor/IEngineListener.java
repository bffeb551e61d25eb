/*
 * Lifecycle contract for an engine component: load, unload and reset, a per-frame update and a
 * Canvas paint, plus width, height and position getters.
 */
package com.garlevel.zombiebusterssquad.adaptor;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IEngineListener {

	
	public void update();
	public void paint(Canvas canvas, Paint paint) ;
	public void reset() ;
	public void load();
	public void unload();
	public int getWidth();
	public int getHeight();
	public int getX() ;
	public int getY() ;
	
}
