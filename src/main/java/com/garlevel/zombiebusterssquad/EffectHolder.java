/*
 * Wraps an Effect with a screen position so it is painted at x,y each frame; update shifts y by an
 * offset, and isExit turns true once the effect finishes or y passes Constant.HEIGHT.
 */
package com.garlevel.zombiebusterssquad;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;

public class EffectHolder {
	private Effect 					effect;
	private int x;
	private int y;
	private boolean isExit = false;
	public EffectHolder(Effect effect, int x, int y) {
		this.effect = effect;
		this.x = x;
		this.y = y;
		reset();
	}
	
	public void reset(){
		effect.reset();
	}
	
	public void paint(Canvas canvas, Paint paint) {
		effect.paint(canvas, x, y, false, paint);
		if (effect.isEffectOver()) {
			isExit = true;
			effect.reset();
		}
	}
	
	public void update(int offsetY) {
		y = y + offsetY;
		if(y> Constant.HEIGHT){
			isExit = true;
		}
	}
	
	public boolean  isExit() {
		return isExit;
	}

}
