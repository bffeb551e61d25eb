/*
 * Base class for map pickups that hover up and down at a fixed map x and are drawn relative to the
 * camera offset X_CAM. Each update moves the yAdditional offset by speedUpDown and reverses
 * direction once the offset passes ±MAX_DISTANCE. The default paint draws a magenta box at the
 * bobbing position plus the locatable counter as text.
 */
package com.garlevel.zombiebusterssquad.collectible;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.zombiebusterssquad.Constant;

public abstract class Collectible {

	protected int x, y;
	protected byte yAdditional;
	protected boolean isDie;
	protected byte speedUpDown = (byte) -Constant.portSingleValueOnHeight(2);
	protected final static byte MAX_DISTANCE = (byte) Constant.portSingleValueOnHeight(10);
	
	public Collectible(int x) {
		this.x = x;
		y = Constant.Y_HERO-Constant.portSingleValueOnHeight(20);
		
	}

	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(Color.MAGENTA);
		GraphicsUtil.fillRect(x - Constant.X_CAM, y + yAdditional, getWidht(), getheight(), canvas, paint);
		Constant.GFONT_MAIN.drawString(canvas, CollectibleLocatable.COUNTER_COLLECTABLES + "", x - Constant.X_CAM,	y - yAdditional, 0,		paint);
	}

	/**
	 * The speed starts negative, so the offset falls first. The flip happens only after the offset
	 * has passed the bound, so it can overshoot by up to one step.
	 */
	public void update() {
		yAdditional += speedUpDown;
		if(speedUpDown>0){
			if (yAdditional > MAX_DISTANCE) {
				speedUpDown = (byte) -speedUpDown;
			}
		}else{
			if (yAdditional < -MAX_DISTANCE) {
				speedUpDown = (byte) -speedUpDown;
			}
		}
		
	}

	public abstract void load();

	public abstract void unload();

	public boolean isDie() {
		return isDie;
	}

	public abstract int getWidht();

	public abstract int getheight();
}
