/*
 * Shows the standing pose of the zombie picked by Constant.ZOMBIE_MENU_INFO_ID. init clears the
 * offsets and asks getZombieStand for a pose. That call also sets widht, height and any per-zombie
 * offsets, and returns either a GAnim on frame 0 of the zombie's GTantra or an Effect from its
 * effect group. init keeps the result in the matching field and sets the id to -1, so each init
 * uses up one selection. paint draws whichever pose is set, using the pause-time render calls.
 */
package com.garlevel.miniframework.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.zombie.ZombieBallonMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieBigBoss;
import com.garlevel.zombiebusterssquad.zombie.ZombieCandyMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieFireMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieGranny;
import com.garlevel.zombiebusterssquad.zombie.ZombieJoe;
import com.garlevel.zombiebusterssquad.zombie.ZombieMagician;
import com.garlevel.zombiebusterssquad.zombie.ZombieMiner;
import com.garlevel.zombiebusterssquad.zombie.ZombiePoliceMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieRugbyMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieSkater;
import com.garlevel.zombiebusterssquad.zombie.ZombieTerrorist;

public class CustomZombiesInfo extends CustomControl {
	
	private Effect effectZombieStand;
	private GAnim animZombieStand;
	private int widht;
	private int height;
	/**
	 * Only some cases assign these offsets. init resets them to 0 before each pick.
	 */
	private int xAdditional = 0;
	private int yAdditional = 0;
	
	@Override
	public void init() {
		xAdditional = 0;
		yAdditional = 0;
		// getZombieStand runs a second time on the GAnim path. It reassigns the same sizes and
		// offsets, and the second GAnim is the one kept. An unmatched id returns null, which
		// leaves both pose fields null, so the id must be set before init.
		if (getZombieStand() instanceof Effect) {
			effectZombieStand = (Effect) getZombieStand();
		} else {
			// Clearing the effect lets paint's null check choose the animation. animZombieStand is
			// left as it was on the Effect path, but paint ignores it there.
			effectZombieStand = null;
			animZombieStand = (GAnim) getZombieStand();
		}
		// After this, a second init with no new id takes the default case.
		Constant.ZOMBIE_MENU_INFO_ID = -1;
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (effectZombieStand != null) {
			// x is 3w/8 - xAdditional, so w = 80 with xAdditional = -5 gives 40 - 10 + 5 = 35. y
			// is height + yAdditional, so a yAdditional of 8 places the anchor 8 pixels below the
			// bottom edge.
			effectZombieStand.paintOnPause(canvas, -xAdditional + (widht >> 1) - (widht >> 3), yAdditional + height, true, paint);
		} else {
			animZombieStand.renderOnPause(canvas, -xAdditional + (widht >> 1) - (widht >> 3), yAdditional + height, 1, true, paint);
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
	
	@Override
	public int getClassCode() {
		return 0;
	}
	
	// sets the size and offsets for the selected zombie and returns its standing animation or effect
	private Object getZombieStand() {
		// Each case assigns widht and height from frame 0 of the zombie's GTantra, some padded by
		// a scaled amount. The offsets are written only where a case sets them, so init's reset
		// supplies 0 for the rest.
		switch (Constant.ZOMBIE_MENU_INFO_ID) {
		case Constant.ZOMBIE_JOE :
			widht = ZombieJoe.getGtJoe().getFrameWidth(0);
			height = ZombieJoe.getGtJoe().getFrameHeight(0);
			// For lres and mres, fixed pixel offsets are used rather than scaled ones.
			if ((Resources.getResDirectory() == "lres") || ((Resources.getResDirectory() == "mres"))) {
				xAdditional = -5;
				yAdditional = 8;
			}
			return new GAnim(ZombieJoe.getGtJoe(),0);
			
		case Constant.ZOMBIE_TERRORIST :
			widht = ZombieTerrorist.getGtTerrorist().getFrameWidth(0);
			height = ZombieTerrorist.getGtTerrorist().getFrameHeight(0) + Constant.portSingleValueOnWidth(3);
			xAdditional = -Constant.portSingleValueOnWidth(2);
			return new GAnim(ZombieTerrorist.getGtTerrorist(),0);
			
		case Constant.ZOMBIE_BIG_BOSS :
			widht = ZombieBigBoss.getGtBigBoss().getFrameWidth(0) + Constant.portSingleValueOnWidth(5);
			height = ZombieBigBoss.getGtBigBoss().getFrameHeight(0);
			xAdditional = -Constant.portSingleValueOnWidth(5);
			return new GAnim(ZombieBigBoss.getGtBigBoss(),0);
			
		case Constant.ZOMBIE_POLICE_MAN :
			widht = ZombiePoliceMan.getGtPoliceMan().getFrameWidth(0);
			height = ZombiePoliceMan.getGtPoliceMan().getFrameHeight(0);
			xAdditional = -Constant.portSingleValueOnWidth(2);
			// In lres and mres these fixed values replace the scaled x offset assigned just above.
			if ((Resources.getResDirectory() == "lres") || ((Resources.getResDirectory() == "mres"))) {
				xAdditional = -6;
				yAdditional = 8;
			}
			return new GAnim(ZombiePoliceMan.getGtPoliceMan(),0);
			
		case Constant.ZOMBIE_GRANNY :
			widht = ZombieGranny.getGtGranny().getFrameWidth(0);
			height = ZombieGranny.getGtGranny().getFrameHeight(0);
			if ((Resources.getResDirectory() == "lres") || ((Resources.getResDirectory() == "mres"))) {
				xAdditional = -6;
				yAdditional = 8;
			}
			return new GAnim(ZombieGranny.getGtGranny(), 0);
			
		case Constant.ZOMBIE_RUGBY_MAN :
			widht = ZombieRugbyMan.getGtRugbyMan().getFrameWidth(0) + Constant.portSingleValueOnWidth(5);
			height = ZombieRugbyMan.getGtRugbyMan().getFrameHeight(0) + Constant.portSingleValueOnWidth(5);
			xAdditional = -Constant.portSingleValueOnWidth(5);
			return new GAnim(ZombieRugbyMan.getGtRugbyMan(), 0);
			
		case Constant.ZOMBIE_FIREMAN :
			widht = ZombieFireMan.getGtFireMan().getFrameWidth(0);
			height = ZombieFireMan.getGtFireMan().getFrameHeight(0);
			return new GAnim(ZombieFireMan.getGtFireMan(), 0);
			
		case Constant.ZOMBIE_BALLONMAN :
			widht = ZombieBallonMan.getGtBallonMan().getFrameWidth(0);
			height = ZombieBallonMan.getGtBallonMan().getFrameHeight(0);
			if ((Resources.getResDirectory() == "lres") || ((Resources.getResDirectory() == "mres"))) {
				yAdditional = 8;
			}
			return new GAnim(ZombieBallonMan.getGtBallonMan(), 0);
			
		case Constant.ZOMBIE_SKATER :
			widht = ZombieSkater.getGtSkater().getFrameWidth(0);
			height = ZombieSkater.getGtSkater().getFrameHeight(0) + Constant.portSingleValueOnWidth(9);
			xAdditional = -Constant.portSingleValueOnWidth(2);
			return new GAnim(ZombieSkater.getGtSkater(), 0);
			
		case Constant.ZOMBIE_MINER :
			widht = ZombieMiner.getGtMiner().getFrameWidth(0);
			height = ZombieMiner.getGtMiner().getFrameHeight(0);
			xAdditional = -Constant.portSingleValueOnWidth(2);
			// Miner, Magician and CandyMan return effect 4 from their effect group, but their size
			// still comes from frame 0 of their GTantra.
			return ZombieMiner.getEffectGroupMiner().getEffect(4);
			
		case Constant.ZOMBIE_MAGICIAN :
			widht = ZombieMagician.getGtMagician().getFrameWidth(0);
			height = ZombieMagician.getGtMagician().getFrameHeight(0);
			return ZombieMagician.getEffectGroupMagician().getEffect(4);
			
		case Constant.ZOMBIE_CANDYMAN :
			widht = ZombieCandyMan.getGtCandyMan().getFrameWidth(0) + Constant.portSingleValueOnWidth(5); 
			height = ZombieCandyMan.getGtCandyMan().getFrameHeight(0) + Constant.portSingleValueOnWidth(3);
			xAdditional = -Constant.portSingleValueOnWidth(5);
			return ZombieCandyMan.getEffectGroupCandyMan().getEffect(4);
			
		// An unknown id, including the -1 left by an earlier init, returns null and keeps the
		// previous widht and height.
		default :
			return null;
		}
	}

}
