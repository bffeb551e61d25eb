/*
 * Custom layout control that draws the ninja hero's effect 7 through paintOnPause and, when the
 * recommended-upgrade checks hold, an arrow effect below it. The constructor loads the ninja
 * effect group once into HeroNinja's shared slot. It then clears the static arrow flag and sets it
 * again only if all four upgrade checks return "-1". paint() reads that flag to decide whether to
 * draw the arrow.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.menu.MenuLose;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;

public class CustomHeroNinja extends CustomControl{

	int widht;
	int height;

	int yAdditionalPadding;
	 /**
	  * Static, so all instances and any outside reader share it; each new instance clears it first
	  * in the constructor.
	  */
	 public static boolean IS_ARROW_PRESENT = false;
	 private int xArrow,yArrow;
	 private Effect effectArrow;
	 
	public CustomHeroNinja() {
		
		
		IS_ARROW_PRESENT = false;
		HeroNinja.getGtNinja();
		
		try {
			// The effect group is loaded only once, after the ninja GTantra goes into
			// ResourceManager slot 0; later instances reuse it and only reset effect 7.
			if (HeroNinja.getEffectGroupNinja() == null) {
				ResourceManager.getInstance().setGTantraResource(0,
						HeroNinja.getGtNinja());
				HeroNinja.setEffectGroupNinja(Util.loadEffect(GTantra
						.getFileByteData("/ninja.effect",
								ZombieBustersSquadMidlet.getInstance())));
			}
			HeroNinja.getEffectGroupNinja().getEffect(7).reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Size and offsets come from the gunner's frame 0, not from the ninja sprite.
		widht = HeroGunner.getGtGunner().getFrameWidth(0);
		height = HeroGunner.getGtGunner().getFrameHeight(0);
		yAdditionalPadding = Constant.portSingleValueOnHeight(2);
		// mres is tested on its own; the else-if chain below has no mres branch, so its -30 value
		// survives.
		if (Resources.getResDirectory() == "mres") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(-30);
		}
		if (Resources.getResDirectory() == "xhres") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(-35);
		} else if (Resources.getResDirectory() == "xlarges") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(-20);
		} else if (Resources.getResDirectory() == "hres") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(-30);
		} else if (Resources.getResDirectory() == "lres") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(-20);
		} else if (Resources.getResDirectory() == "xres") {
			yAdditionalPadding = Constant.portSingleValueOnHeight(8);
		}
		
		// show the arrow only when every listed upgrade is already maxed out
		if(MenuLose.IS_1ST_CLICK_ON_RECOMMENDED&&AbilitiesOfCharecterManagement.heroCostUpdate(1, Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6))).equals("-1")
				&&AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(1, 0, Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(7))).equals("-1")
				&&AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(2, 0, Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(1))).equals("-1")
				&&AbilitiesOfCharecterManagement.heroPowerUpCostUpdate(0, 0, Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13))).equals("-1")){
			// Each level argument is one digit of STR_POWERUP_UPDATE_LEVELS, at positions 6, 7, 1
			// and 13; for example '3' becomes "3" and then 3. A non-digit there throws out of the
			// constructor, since these parses sit outside any try.
			IS_ARROW_PRESENT = true;
			// The arrow sits at the control's bottom-left corner: x offset 0 and y offset equal to
			// the frame height.
			xArrow = 0;
			yArrow = height;
			try {
				// Effect 17 of the engine's blast group is created for each instance and reset
				// before the first paint.
				effectArrow = ZombieBustersSquadEngine.getInstance()
					.getEffectGroupBlast().createEffect(17);
					effectArrow.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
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
		if(Resources.getResDirectory()!="xres"){
			// Same placement as the other hero controls: a quarter width in, then full height plus
			// padding, or three quarters of the height minus padding on xres.
			HeroNinja.getEffectGroupNinja().getEffect(7).paintOnPause(canvas, getX()+(widht>>2),getY()+height+yAdditionalPadding, true, paint);
		}else{
			
			HeroNinja.getEffectGroupNinja().getEffect(7).paintOnPause(canvas, getX()+(widht>>2),getY()+(height-(height>>2))-yAdditionalPadding, true, paint);
		}
		// The arrow is painted after the hero, so it draws over it.
		if(IS_ARROW_PRESENT){
			effectArrow.paintOnPause(canvas, getX()+xArrow,getY()+yArrow, true, paint);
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
