/*
 * Picks one objective-help mode per level from the objectivesLevel() slots and drives the hints
 * that go with it. reset builds the mode: it chooses state, sets the timer for periodic messages,
 * creates the damage arrow and, for protection objectives, a first-time introduction with arrows
 * over each defend hero plus a pulsing glow paint. update advances the damage arrow and the
 * periodic-message timer, the helpX and help3 methods emit messages on kill and time milestones,
 * and paint draws the introduction and arrow, tearing down the glow once the introduction exits.
 * Messages come from infoHelpObjectiveBustUpMSG(state), indexed by counterMSG, which cycles 0, 1,
 * 2 across every message kind.
 */
package com.garlevel.zombiebusterssquad.help.objectivebase;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuHelpObjectiveBustUpMSG;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.help.HelpDamageIndicationArrow;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHeroDynamic;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHeroStatic;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallRIP;
import com.garlevel.zombiebusterssquad.wall.WallTower;

public class HelpObjectiveBase {
	
	/**
	 * State to show wave should start in particular fix interval.
	 * 
	 */
	public static final byte STATE_TIME_FIX_INTERVAL = 0; 

	/**
	 * State to show level should completed in particular interval of time.
	 * If time outs state should be failed.
	 * 
	 */
	public static final byte STATE_3_TIME_IN_LEVEL =  1; 

	/**
	 * State to show wave of zombie should defeat on particular number set in 
	 * level data.
	 * 
	 */
	public static final byte STATE_X_ZOMBIES_REMAING = 2; 

	/**
	 * State to show wave of zombie should be stop when zombie hurt building.
	 * 
	 */
	public static final byte STATE_OBJECT_PROTECTING = 3; 

	
	/**
	 * -1 means no mode, and then update and the help methods send nothing.
	 */
	private byte state = -1;
	private byte counterMSG ;
	public HelpObjectiveBase1stTime helpObjectiveBase1stTime = null;
	private HelpDamageIndicationArrow helpDamageIndicationArrow = null;
	
	
	/**
	 * Static, like paintTintGlow and COUNTER_PAINT_ALFA, so the glow state is shared by all
	 * instances and read through isGlowObject().
	 */
	private static boolean IS_GLOW_OBJ;
	public static Paint paintTintGlow ;
	private static byte COUNTER_PAINT_ALFA = 40;
	
	public static  final int WAIT_TIME_HELP_COME_BUSTUP_MSG = 800;
	private int counterHelpComeBustUpMSG ;
	
	
	/**
	 * Only set from slot 2; it stays 0 otherwise, which keeps help3TimeInLevel from firing.
	 */
	private int totalTime;
	
	
	public void reset() {
		
		HelpObjectiveBase1stTime.IS_ZOMBIE_WAVE_STOP = false;
		paintTintGlow = null;
		IS_GLOW_OBJ = false;
		helpObjectiveBase1stTime = null;
		helpDamageIndicationArrow = null;
		counterMSG = 0;
		state = -1;
		totalTime = 0;
		
		// The assignments below override one another in order, so the final mode is: slot 4, 5 or
		// 7 gives STATE_OBJECT_PROTECTING, else slot 3 gives STATE_X_ZOMBIES_REMAING, else slot 1,
		// 8 or 9 gives STATE_TIME_FIX_INTERVAL, else slot 2 gives STATE_3_TIME_IN_LEVEL.
		if (AbilitiesOfCharecterManagement.objectivesLevel()[2] > 0)  {
			// time in level.
			state = STATE_3_TIME_IN_LEVEL;
			totalTime = AbilitiesOfCharecterManagement.objectivesLevel()[2];
		}
		
		if (AbilitiesOfCharecterManagement.objectivesLevel()[3] > 0) {
			state = STATE_X_ZOMBIES_REMAING;
		}else if (AbilitiesOfCharecterManagement.objectivesLevel()[1] > 0
				|| AbilitiesOfCharecterManagement.objectivesLevel()[9] > 0
				|| AbilitiesOfCharecterManagement.objectivesLevel()[8] > 0
				|| AbilitiesOfCharecterManagement.objectivesLevel()[7] > 0) {
			state = STATE_TIME_FIX_INTERVAL;
			// first message comes shortly after the level starts
			counterHelpComeBustUpMSG = WAIT_TIME_HELP_COME_BUSTUP_MSG - 100;
			if (AbilitiesOfCharecterManagement.objectivesLevel()[8] > 0) {
				helpDamageIndicationArrow = new HelpDamageIndicationArrow();
				WallRIP.minDistWallRIP();
			}
		}
		
		if ((AbilitiesOfCharecterManagement.objectivesLevel()[4] > 0)||
				(AbilitiesOfCharecterManagement.objectivesLevel()[5] > 0 )){
			helpDamageIndicationArrow = new HelpDamageIndicationArrow();
			state = STATE_OBJECT_PROTECTING;
			IS_GLOW_OBJ = true;
			paintTintGlow = new Paint(0x77F0A000);
			paintTintGlow.setColorFilter(new LightingColorFilter(0x01F0F000, 0x00F0F000));
			
			if (AbilitiesOfCharecterManagement.objectivesLevel()[4] > 0) {
				helpObjectiveBase1stTime = new HelpObjectiveBase1stTime(AbilitiesOfCharecterManagement.infoProtecObjectives(0));
			}else {
				helpObjectiveBase1stTime = new HelpObjectiveBase1stTime(AbilitiesOfCharecterManagement.infoProtecObjectives(1));
			}
			
			// Walks the defend objects from last to first, adding an arrow at each hero's x and at
			// y minus its height with angle 45; objects of other types get none.
			for (int i = ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().size()-1; i >= 0; i--) {
				if (ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i) instanceof DefendHeroStatic) {
					DefendHeroStatic defendHero = ((DefendHeroStatic)(ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i)));
					helpObjectiveBase1stTime.addArow(defendHero.getX(), defendHero.getY()-defendHero.getHeight(), defendHero.getWidth(), defendHero.getHeight(), 45,defendHero);
				}else if (ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i) instanceof DefendHeroDynamic) {
					DefendHeroDynamic defendHero = ((DefendHeroDynamic)(ZombieBustersSquadEngine.getInstance().getDefendObjectHolder().getDefendsObjs().elementAt(i)));
					helpObjectiveBase1stTime.addArow(defendHero.getX(), defendHero.getY()-defendHero.getHeight(), defendHero.getWidth(), defendHero.getHeight(), 45,defendHero);
				}
			}
		}
		// Each WallTower gets a damage-indication arrow at its x through the engine's help
		// indication manager rather than a first-time arrow.
		if (AbilitiesOfCharecterManagement.objectivesLevel()[7] > 0) {
			state = STATE_TIME_FIX_INTERVAL;
			counterHelpComeBustUpMSG = WAIT_TIME_HELP_COME_BUSTUP_MSG - 100;
			
			helpDamageIndicationArrow = new HelpDamageIndicationArrow();
			for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getWallsHolder()
					.walls().size(); i++) {
				if(ZombieBustersSquadEngine.getInstance().getWallsHolder()
						.walls().elementAt(i) instanceof WallTower){
					ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpDamageIndicationArrow(
									ZombieBustersSquadEngine.getInstance().getWallsHolder()
											.walls().elementAt(i).getX());
				}
			}
			
			state = STATE_OBJECT_PROTECTING;
			IS_GLOW_OBJ = true;
			paintTintGlow = new Paint(0x77F0A000);
			paintTintGlow.setColorFilter(new LightingColorFilter(0x01F0F000, 0x00F0F000));
		}
		
	}
	
	
	public HelpDamageIndicationArrow getHelpDamageIndicationArrow() {
		return helpDamageIndicationArrow;
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		if (ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() != 3) {
			return;
		}
		
		// Nothing is drawn while the objective menu is open, so the introduction neither paints
		// nor advances there.
		if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_MENU_OBJECTIVE) {
			return;
		}
		
		
		
		if (helpObjectiveBase1stTime != null) {
			helpObjectiveBase1stTime.paint(canvas, paint);
			// The introduction is updated from paint, so its timing runs per painted frame.
			helpObjectiveBase1stTime.update();
			if (helpObjectiveBase1stTime.isExit()) {
				helpObjectiveBase1stTime = null;
				paintTintGlow = null;
				IS_GLOW_OBJ = false;
				
				// Leaving GAME_CHALLENGE_WON untouched keeps a won level from being sent back to
				// play.
				if (ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_CHALLENGE_WON) {
					ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PLAY);
				}
			
			}
		}
		
		
		
		if (helpDamageIndicationArrow != null) {
			helpDamageIndicationArrow.paint(canvas, paint);
		}
		
	}
	

	public void update() {
		if (helpDamageIndicationArrow != null) {
			helpDamageIndicationArrow.update();
		}
		if (state == STATE_TIME_FIX_INTERVAL) {
			counterHelpComeBustUpMSG++;
			// Starting from 700, the first message comes on the 101st update; after the reset to 0
			// each later one needs 801 updates.
			if (counterHelpComeBustUpMSG > WAIT_TIME_HELP_COME_BUSTUP_MSG) {
				counterHelpComeBustUpMSG = 0;

				MenuHelpObjectiveBustUpMSG.STR_INFO = AbilitiesOfCharecterManagement.infoHelpObjectiveBustUpMSG(state)[counterMSG];
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addMenuHelpObjectiveBustUpMSG();

				counterMSG++;
				if (counterMSG > 2) {
					counterMSG = 0;
				}
			}
		}
	}


	public void helpXZombiesRemaing(){
		// Fires on every call made while the kill count sits on a multiple of 10, zero included.
		if(state == STATE_X_ZOMBIES_REMAING && MenuGamePlayHud.COUNTER_ZOMBIE_KILL % 10 == 0){
			MenuHelpObjectiveBustUpMSG.STR_INFO = AbilitiesOfCharecterManagement.infoHelpObjectiveBustUpMSG(state)[counterMSG];
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addMenuHelpObjectiveBustUpMSG();
			counterMSG++;
			if (counterMSG > 2) {
				counterMSG = 0;
			}
		}
	}
	 
	public void help3TimeInLevel(){
		// E.g. totalTime 120 fires when TIME is 10, 110 or 60; integer halving makes an odd total
		// such as 121 use 60. STATE_OBJECT_PROTECTING passes too, as long as slot 2 set totalTime.
		if((state == STATE_3_TIME_IN_LEVEL || state == STATE_OBJECT_PROTECTING) && totalTime > 0
				&& (MenuGamePlayHud.TIME == 10 || totalTime - MenuGamePlayHud.TIME == 10 || MenuGamePlayHud.TIME == totalTime/2)){

			MenuHelpObjectiveBustUpMSG.STR_INFO = AbilitiesOfCharecterManagement.infoHelpObjectiveBustUpMSG(state)[counterMSG];
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addMenuHelpObjectiveBustUpMSG();
			counterMSG++;
			if (counterMSG > 2) {
				counterMSG = 0;
			}
		}
	}
	
	
	public static boolean isGlowObject() {
		
		// Each call while glowing steps the pulse and swaps the filter on the shared
		// paintTintGlow.
		if (IS_GLOW_OBJ) {
			
			// pulse the glow tint as the counter runs from 40 down to -40
			switch (COUNTER_PAINT_ALFA) {
			case 40:
				
			case -40:
				paintTintGlow.setColorFilter(new LightingColorFilter(0x05FFFFFF, 0x00606060));
				break;
				
			case 30:
			case -30:
				paintTintGlow.setColorFilter(new LightingColorFilter(0x08FFFFFF, 0x00505050));
				break;
			case 20:
			case -20:
				paintTintGlow.setColorFilter(new LightingColorFilter(0x10FFFFFF, 0x00404040));
				break;
			case 10:
			case -10:
				paintTintGlow.setColorFilter(new LightingColorFilter(0x11FFFFFF, 0x00303030));
				break;
				
			case 0:
				paintTintGlow.setColorFilter(new LightingColorFilter(0x00FFFFFF, 0x00000000));
				break;
			default:
				break;
			}
			// Stepping by 5 from 40 hits a case on every other call, since odd multiples of 5 fall
			// to default and keep the last filter; after -40 it goes to -45 and wraps to 40, a
			// 17-call cycle.
			COUNTER_PAINT_ALFA -= 5;
			if (COUNTER_PAINT_ALFA < -40 ) {
				COUNTER_PAINT_ALFA = 40;
			}
		}
		return IS_GLOW_OBJ;
	}
}
