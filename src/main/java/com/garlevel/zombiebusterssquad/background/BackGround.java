/*
 * Draws a layered, scrolling game background and moves the shared camera offset Constant.X_CAM
 * while the hero stands at screen centre. load builds one BgLayer per image and places the first
 * three. reset sets the camera from a travelled distance. Each update ramps the hero speed, a
 * 14-bit fixed-point value, and then shifts the camera and every layer in the direction held in
 * the static MOVING_ID. paint draws a base image and then the layers from back to front, and load
 * must run before reset, update or paint.
 */
package com.garlevel.zombiebusterssquad.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class BackGround  {

	/**
	 * Base scroll speed in whole pixels per update, scaled to the screen width; rolling adds it
	 * again as an extra push on each update.
	 */
	public final static int SPEED_MOVING_PLATFORM = Constant.portSingleValueOnWidth(4);
	private BgLayer[] bgLayer;
	
	/**
	 * Scroll direction read by update: 0 is idle, positive and negative move the camera opposite
	 * ways, and ±2 marks hero state 3, which adds the extra platform speed.
	 */
	public static  int MOVING_ID = 0;
	
	/**
	 * One seventh of full speed in 14-bit fixed point; update adds it once per frame, so the speed
	 * climbs back after DecreaseSpeedHero.
	 */
	private static final int speedIncremet_14 = ((SPEED_MOVING_PLATFORM<<14)/7);
	/**
	 * Current hero scroll speed stored shifted left by 14; getSPEED_MOVING_HERO_14 reads it as
	 * whole pixels and getSPEED_MOVING_HERO_14_NOT reads the raw value.
	 */
	private static int SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM<<14;
	/**
	 * Background-side camera position that always moves opposite to Constant.X_CAM; when
	 * DISTANCE_TRAVALED is positive, update keeps it between 0 and that distance.
	 */
	public int xCamForBg ;
	
	/**
	 * Scroll limit for xCamForBg; a value of zero or less lets update scroll without bounds.
	 */
	public static int DISTANCE_TRAVALED = 0;
	private ImageLoadInfo bgImg;
	
	public void load(ImageLoadInfo[] imgArray , ImageLoadInfo bgImg) {
		this.bgImg = bgImg;
		bgImg.loadImage();
		this.bgLayer = new BgLayer[imgArray.length];

		// Restores full speed in case DecreaseSpeedHero lowered it earlier.
		SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM<<14;
		for (int i = 0; i < bgLayer.length; i++) {
			bgLayer[i] = new BgLayer();
			imgArray[i].loadImage();
			// Layer 0 sits on the bottom edge and layer 1 directly above it, which is why the
			// previous image's height is used; layer 2 is at the top and moves at a sixth of the
			// speed.
			if(i == 0){
				bgLayer[i].load(imgArray[i], 1,Constant.HEIGHT-imgArray[i].getHeight());
			}else if(i == 1){
				bgLayer[i].load(imgArray[i], 1,Constant.HEIGHT-(imgArray[i].getHeight()+imgArray[i-1].getHeight()));
			}else if(i == 2){
				bgLayer[i].load(imgArray[i], 6,0);
			}
		
		}

	}

	public void unload() {
		bgImg.clear();
		if (bgLayer != null) {
			for (int i = 0; i < bgLayer.length; i++) {
				bgLayer[i].unload();
				bgLayer[i] = null;
			}
		}
		bgLayer = null;
	}

	public void reset(int distance) {
		DISTANCE_TRAVALED = distance;
	
		// Example: distance 2000 gives X_CAM 1000 and xCamForBg 1000.
		if(distance <= 0){
			Constant.X_CAM = (Constant.WIDTH>>1);
			xCamForBg = Constant.X_CAM;
		}else {
			Constant.X_CAM = distance>>1;
			xCamForBg = Constant.X_CAM;
		}
		
		// When objective slot 1 or 5 is not -1, X_CAM goes back to half the width and xCamForBg
		// starts at the far end of its range, the distance minus half the width.
		if(AbilitiesOfCharecterManagement.objectivesLevel()[1]!= -1 || AbilitiesOfCharecterManagement.objectivesLevel()[5]!= -1){
			Constant.X_CAM = (Constant.WIDTH>>1);
			xCamForBg = DISTANCE_TRAVALED-(Constant.WIDTH>>1);
		}
		MOVING_ID = 0;
		for (int i = 0; i < bgLayer.length; i++) {
			bgLayer[i].reset();
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		// The base image fills the screen first; the layers then paint from the last index down,
		// so layer 0, the bottom strip, ends up on top.
		GraphicsUtil.drawBitmap(canvas, bgImg.getImage(), 0, 0, 0, paint);
		for (int i = bgLayer.length-1; i >= 0; i--) {
			if(HeroScientist.IS_EARTHQUAKE){
				bgLayer[i].paintEarthShake(canvas, paint);
			}else {
				bgLayer[i].paint(canvas, paint);
			}
		}
	}

	public void update() {


		// If SPEED_MOVING_PLATFORM were 4, the increment would be 65536/7 = 9362; starting from
		// 9362, the whole-pixel speed reads 1,1,2,2,3,3,4 after each addition, and adding then
		// stops.
		if (getSPEED_MOVING_HERO_14() < SPEED_MOVING_PLATFORM) {
			SPEED_MOVING_HERO_14 += speedIncremet_14;

			if (getSPEED_MOVING_HERO_14() > SPEED_MOVING_PLATFORM) {
				SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM<<14;
			}
		}
		
		// Scrolling happens only while the hero's x is exactly at screen centre; otherwise neither
		// the camera nor the layers move.
		if (MOVING_ID != 0 && Heros.getX()==Constant.WIDTH>>1) {

			// Positive direction: it runs while xCamForBg is below the limit, or there is no
			// limit, and no obstacle is reported on the left.
			if(MOVING_ID >= 1 && (xCamForBg < DISTANCE_TRAVALED || DISTANCE_TRAVALED<=0) && !ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().isObstacleThereLeft()){
				Constant.X_CAM -= getSPEED_MOVING_HERO_14();
				xCamForBg += getSPEED_MOVING_HERO_14();

				// state 3: hero is rolling
				if(ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getStateId()== 3){
					Constant.X_CAM -= SPEED_MOVING_PLATFORM;
					xCamForBg += SPEED_MOVING_PLATFORM;
					MOVING_ID = 2;
				}else if(MOVING_ID > 1){
					MOVING_ID = 0;
				}
			}else if(MOVING_ID <= -1 && (xCamForBg > 0 || DISTANCE_TRAVALED<=0) && !ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().isObstacleThereRight()){
				Constant.X_CAM += getSPEED_MOVING_HERO_14();
				xCamForBg -= getSPEED_MOVING_HERO_14();

				if(ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getStateId()== 3){
					Constant.X_CAM += SPEED_MOVING_PLATFORM;
					xCamForBg -= SPEED_MOVING_PLATFORM;
					MOVING_ID = -2;
				}else if(MOVING_ID < -1){
					MOVING_ID = 0;
				}
			}else {
				MOVING_ID = 0;
			}

			for (int i = 0; i < bgLayer.length; i++) {
				bgLayer[i].update(MOVING_ID);
			}
		}

	}

	public void keyPressed(int keyEvent, int keyType) {
		keyPresseMoving(keyEvent, keyType);
	}

	public void keyReleased(int keyEvent, int keyType) {

	}

	public void pointerPressed(int x, int y, int id) {

	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y, int id) {

	}

	public BgLayer[] getBgLayer() {
		return bgLayer;
	}


	public static int getSPEED_MOVING_HERO_14() {
		return SPEED_MOVING_HERO_14>>14;
	}
	public static int getSPEED_MOVING_HERO_14_NOT() {
		return SPEED_MOVING_HERO_14;
	}
	
	private void keyPresseMoving(int keyEvent, int keyType) {
		
	}

	/**
	 * Drops the speed to one increment so that update ramps it back up. The first call outside
	 * level 0 while HELP_ROLL_BUTTON is 0 also pauses the game and shows help on the roll button
	 * with only that button enabled. Setting HELP_ROLL_BUTTON to 10 keeps that help from showing
	 * again while the value stays non-zero.
	 */
	public static void DecreaseSpeedHero() {

		if (Constant.HELP_ROLL_BUTTON==0&&Constant.CURRENT_LEVEL_ID!=0) {
			Constant. HELP_ROLL_BUTTON=10; 

			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_PAUSE);
			ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpOnButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().roll.x, ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().roll.y,
						 Constant.IMG_BUTTON_DISELECTED.getWidth(),  Constant.IMG_BUTTON_DISELECTED.getHeight(), 90, false, AbilitiesOfCharecterManagement.infoHelpOnButtonStr(3),null);

		 
			ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().enableOnlyOneButton(ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud().roll, true);
		}
		SPEED_MOVING_HERO_14 = speedIncremet_14;
	}




}
