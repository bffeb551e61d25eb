/*
 * Custom layout control that draws the scientist hero's animation 9 through renderOnPause. It is
 * offset an eighth of the frame width in and seven eighths of the frame height down, then adjusted
 * by a per-resolution padding.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;

public class CustomHeroScientist extends CustomControl {

	GAnim animScientistStand = new GAnim(HeroScientist.getGtScientist(), 9);
	int widht = HeroScientist.getGtScientist().getFrameWidth(0);
	int height = HeroScientist.getGtScientist().getFrameHeight(0);

	/**
	 * Kept at this default for directories the constructor does not list.
	 */
	int yAdditionalPadding = Constant.portSingleValueOnHeight(2);
	/**
	 * Directory names are checked in one chain. xres gets a positive value because paint()
	 * subtracts it there, while the other values are added.
	 */
	public CustomHeroScientist() {

		if (Resources.getResDirectory() == "xhres") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(-20);
		}else if(Resources.getResDirectory()=="xlarges"){
			yAdditionalPadding = Constant.portSingleValueOnHeight(-10);
		}else if(Resources.getResDirectory()=="hres"){
			yAdditionalPadding = Constant.portSingleValueOnHeight(-20);
		}else if(Resources.getResDirectory()=="xres"){
			yAdditionalPadding = Constant.portSingleValueOnHeight(10);
		}else if(Resources.getResDirectory()=="lres"){
			yAdditionalPadding = Constant.portSingleValueOnHeight(-15);
		}else if(Resources.getResDirectory()=="mres"){
			yAdditionalPadding = Constant.portSingleValueOnHeight(-15);
		}
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void init() {
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// For a frame 64 wide and 80 high, x is getX() + 8 and y is getY() + 70 plus the padding,
		// or minus it on xres.
		if (Resources.getResDirectory() != "xres") {
			animScientistStand.renderOnPause(canvas, getX() + (widht >> 3),
					getY() + (height - (height >> 3)) + yAdditionalPadding, 0,
					true, paint);
		} else {

			animScientistStand.renderOnPause(canvas, getX() + (widht >> 3),
					getY() + (height - (height >> 3)) - yAdditionalPadding, 0,
					true, paint);
		}
	}

	@Override
	public int getPreferredHeight() {
		return height;
	}

	@Override
	public int getPreferredWidth() {
		return widht;
	}
}
