/*
 * A pickup dropped at a given map x that the hero collects by touching it. It draws the HUD
 * collectible image when that image is loaded, otherwise the base placeholder box. The static
 * counters are shared by all drops and are reset by CollectibleManager.reset. Collecting enough
 * drops requests the middle ad and switches the game to the challenge-won state.
 */
package com.garlevel.zombiebusterssquad.collectible;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class CollectibleAfterZombieDie extends Collectible{

	public static byte TOTAL_COLLECTABLE;
	public static int COUNTER_COLLECTABLES;
	public static byte COUNTER_DROP_COLLECTABLE;
	public static byte COUNTER_DROP_COLLECTABLE_COLLECTED;
	
	public CollectibleAfterZombieDie(int x) {
		super(x);
		
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (Constant.IMG_HUD_COLLECTIBLE.isNull() == false) {
			canvas.drawBitmap(Constant.IMG_HUD_COLLECTIBLE.getImage(),
					x - Constant.X_CAM, y + yAdditional, paint);			
		} else {
			super.paint(canvas, paint);
		}
	}
	
	@Override
	public void update() {
		super.update();
		// The hit test uses the hero's map position and half its width, checked against this
		// pickup's 50x50 box at its unbobbed y.
		if(Util.isRectCollision(Heros.getX_HeroPositionOnMap(),Heros.getY(),ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getWidth()>>1,ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getHeight(),x,y,getWidht(),getheight())){
			isDie=true;
			COUNTER_DROP_COLLECTABLE_COLLECTED++;
			// Because the test is <=, a total of 0 or 1 wins on the very first pickup.
			if(TOTAL_COLLECTABLE <= COUNTER_DROP_COLLECTABLE_COLLECTED) {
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
