/*
 * A locatable objective shown as blast effect 15 until the hero touches it, then as effect 16. A
 * pickup sound plays on contact. When effect 16 ends, the object dies and either spawns the next
 * location from locateableLocation() or, once every location has been used, requests the middle ad
 * and sets the challenge-won state. The constructor also registers a direction indicator for this
 * x with the help indication manager.
 */
package com.garlevel.zombiebusterssquad.collectible;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class CollectibleLocatable extends Collectible {
	
	
	public static byte TOTAL_LOCATABLE;
	public static int COUNTER_COLLECTABLES;
	/**
	 * Set once on first contact. It switches painting from effect 15 to effect 16 and stops any
	 * further hit tests.
	 */
	private boolean isColleted = false;
	
	public CollectibleLocatable(int x) {
		super(x);
		// Effects 15 and 16 are fetched by index from the engine's single blast group, so each new
		// locatable restarts those same effects.
		ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(15).reset();
		ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(16).reset();
		// The object sits on the hero's baseline rather than the raised y set by the base class.
		y = Constant.Y_HERO;
		ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpIndicationDirectionLocatableObj(x);
		
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if(isColleted){
			ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(16).paint(canvas, x - Constant.X_CAM, y, true, paint);			
		}else{
			ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(15).paint(canvas, x - Constant.X_CAM, y, true, paint);			
		}
		
	}

	@Override
	public void update() {
		super.update();
		
		if (!isColleted && Util.isRectCollision(Heros.getX_HeroPositionOnMap(),
				Heros.getY(), ZombieBustersSquadEngine.getInstance()
						.getHerosManager().getHeroPlay().getWidth() >> 1, ZombieBustersSquadEngine.getInstance()
						.getHerosManager().getHeroPlay().getHeight(), x, y,
						getWidht(), getheight())) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_POPUP_CLOSE_AND_PICKUP);
			isColleted = true;

		}
		
		// Removal and chaining wait until effect 16 has finished. For example, with three
		// locations, reset spawns index 0 and sets the counter to 1. Pickups then spawn indices 1
		// and 2, leaving the counter at 3, so the third pickup reaches the win branch.
		if(isColleted && ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().getEffect(16).isEffectOver()){
			isDie = true;
			if (COUNTER_COLLECTABLES < TOTAL_LOCATABLE) {
				ZombieBustersSquadEngine.getInstance().getCollectibleManager().addCollectibleLocatable(Constant.portSingleValueOnWidth(AbilitiesOfCharecterManagement
								.locateableLocation()[COUNTER_COLLECTABLES]));
				++COUNTER_COLLECTABLES;
			} else {
				ZombieBustersSquadEngine.getInstance().loadMiddleAd();
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
			}
			
		}  
	}
	
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
	
	@Override
	public int getWidht() {
		return 50;
	}

	@Override
	public int getheight() {
		return 50;
	}
}
