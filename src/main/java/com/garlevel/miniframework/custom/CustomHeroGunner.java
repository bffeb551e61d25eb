/*
 * Custom layout control that draws the gunner hero's standing animation through renderOnPause. It
 * is anchored a quarter of a frame width in from the control's x and shifted vertically by a
 * per-resolution padding that the constructor picks once.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;

public class CustomHeroGunner extends CustomControl {

	GAnim animGunnerStand = new GAnim(HeroGunner.getGtGunner(), 6);
	int widht = HeroGunner.getGtGunner().getFrameWidth(0);
	int height = HeroGunner.getGtGunner().getFrameHeight(0);
	
	/**
	 * Default padding, kept for any resource directory the constructor does not match.
	 */
	int yAdditionalPadding = Constant.portSingleValueOnHeight(2);
	
		/**
		 * Picks the vertical padding from the name returned by Resources.getResDirectory(). The
		 * xres value is positive because paint() subtracts it there, while the other values are
		 * added.
		 */
		public CustomHeroGunner(){
			
			if(Resources.getResDirectory()=="mres"){
				yAdditionalPadding = Constant.portSingleValueOnHeight(-30);
			}else if(Resources.getResDirectory()=="xhres"){
				yAdditionalPadding = Constant.portSingleValueOnHeight(-40);
			}else if(Resources.getResDirectory()=="xlarges"){
				yAdditionalPadding = Constant.portSingleValueOnHeight(-20);
			}else if(Resources.getResDirectory()=="hres"){
				yAdditionalPadding = Constant.portSingleValueOnHeight(-30);
			}else if(Resources.getResDirectory()=="lres"){
				yAdditionalPadding = Constant.portSingleValueOnHeight(-20);
			}else if(Resources.getResDirectory()=="xres"){
				yAdditionalPadding = Constant.portSingleValueOnHeight(8);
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
		// For a frame 80 high with padding p, other directories draw at getY() + 80 + p, while
		// xres draws at getY() + 60 - p, three quarters of the height.
		if(Resources.getResDirectory()!="xres"){
		animGunnerStand.renderOnPause(canvas, getX()+(widht>>2),getY()+height+yAdditionalPadding , 0, true, paint);
		}else{
			animGunnerStand.renderOnPause(canvas, getX()+(widht>>2),getY()+(height-(height>>2))-yAdditionalPadding , 0, true, paint);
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
