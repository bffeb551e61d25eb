/*
 * A tower the player must defend. It stacks tower images to about half the screen height, flashes
 * red when hit, and once its health reaches zero it sinks into the ground behind blast effects and
 * ends the game. The constructor fixes health and the base y, then load builds the image stack and
 * sets the real size. paint draws the tower shifted by the sink offset, while update advances that
 * offset. setHealth starts the flash that paint counts down. On the last sink step, update sets
 * isExit so the holder drops the tower.
 */
package com.garlevel.zombiebusterssquad.heros.defend;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.help.objectivebase.HelpObjectiveBase;

public class DefendHeroStatic extends DefendHero {

	private ImageLoadInfo[] img ;
	private ImageLoadInfo imgBuildingType ;
	Effect effectBlast;
	Effect effectBlast1;
	Effect effectBlast2;
	
	public DefendHeroStatic(int i) {
		super(i);
		height = Constant.portSingleValueOnHeight(40);
		width = Constant.portSingleValueOnWidth(20);
		basicHealth = 4000;
		health = 4000;
		// y is the base line, taken from background layer 1; paint draws the tower upward from it.
		y = ZombieBustersSquadEngine.getInstance().getBackGround().getBgLayer()[1].getY();
		load();
		paintTint = new Paint(0x77FA0000);
	}

	private void load(){
		
			yFallDownBuilding = 0;
			AbilitiesOfCharecterManagement.setStaticBuildObject();
			Constant.IMG_BUILDING_BOX.loadImage();
			Constant.IMG_HUD_STATIC_BUILD.loadImage();
			imgBuildingType = Constant.IMG_HUD_STATIC_BUILD;
			
			ImageLoadInfo[] codeImages ;
			// An even or odd random number picks one of the two tower image sets.
			if(Util.getRandomNumber(0, 100)%2==0){
				codeImages = Constant.IMG_TOWER_HERO_1;
			}else {
				codeImages = Constant.IMG_TOWER_HERO_2;
			}
			for (int i = 0; i < codeImages.length; i++) {
				codeImages[i].loadImage();
			}
			// stack repeating segments until the tower reaches half the screen height
			int imgCounter = 1;
			int fullbuilding = codeImages[0].getHeight();
			// Example: with a top image 100 high, segments 80 high and a 480-high screen, the
			// height goes 100→180→260, giving imgCounter 3 and height 260. The stack can overshoot
			// half the screen by up to one segment.
			while (fullbuilding < (Constant.HEIGHT >> 1)) {
				fullbuilding += codeImages[1].getHeight();
				imgCounter++;
			}
			
			height = fullbuilding;
			// Width comes from the repeated segment, not the top image, and every draw in paint is
			// centred on it.
			width = codeImages[1].getWidth();
			
			
			img = new ImageLoadInfo[imgCounter];
			
			// Slot 0 holds the top piece; every later slot shares the same segment image.
			img[0] = codeImages[0];
			for (int i = 1; i < img.length; i++) {
				img[i] = codeImages[1];
			}

			
			try {
				// Three copies of blast effect 13 are made for the collapse; any exception here is
				// only printed.
				effectBlast = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(13);
				effectBlast.reset();
				effectBlast1 = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(13);
				effectBlast1.reset();
				effectBlast2 = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(13);
				effectBlast2.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}


	
	
	private void unload(){
		for (int i = 0; i < img.length; i++) {
			img[i].clear();
		}
		Constant.IMG_BUILDING_BOX.clear();
		Constant.IMG_HUD_STATIC_BUILD.clear();
		
	}
	private boolean isInDamage = false;
	private int couterPaintAlfa;
	private Paint paintTint;
	
	private int yFallDownBuilding = 0;
	private byte speedFallDownbuilding =(byte) Constant.portSingleValueOnHeight(3);
    
	@Override
	public void paint(Canvas canvas, Paint paint) {
		int y_ = y-height;
		canvas.save();
		// y_ starts at the tower top. The clip runs from top to base and one screen width either
		// side, so whatever the sink offset pushes below the base is hidden.
		canvas.clipRect(x - Constant.X_CAM - Constant.WIDTH, y_, x - Constant.X_CAM + Constant.WIDTH, y_ + height);
			y_ += yFallDownBuilding;
			if (isInDamage) {
				// red damage flash fading with the counter
				switch (couterPaintAlfa) {
								case 30:
		case -30:
					paintTint.setColorFilter(new LightingColorFilter(0x05FF0000, 0x00660000));
								break;
								case 20:
		case -20:
					paintTint.setColorFilter(new LightingColorFilter(0x08FF0000, 0x00550000));
								break;
								case 10:
		case -10:
					paintTint.setColorFilter(new LightingColorFilter(0x10FF0000, 0x00440000));
								break;
				default:
					paintTint.setColorFilter(new LightingColorFilter(0x11FF0000, 0x00330000));
				break;
				}
							
				// The counter steps from 30 down to -30 by 5 on each paint. ±30, ±20 and ±10 get
				// their own filters and the steps between use the default, so a hit flashes for 13
				// paints.
				couterPaintAlfa -= 5;
				if (couterPaintAlfa < -30) {
					isInDamage = false;
				}
				canvas.drawBitmap(
						img[0].getImage(),
						x - Constant.X_CAM - (width >> 1), y_,
						paintTint);
				y_ += img[0].getHeight();
				
				// Every entry below the top is the same segment, so the reverse order does not
				// change the picture.
				for (int i = img.length - 1; i >=1; i--) {
					canvas.drawBitmap(
							img[i].getImage(),
							x - Constant.X_CAM - (width >> 1), y_,
							paintTint);
					y_ += img[i].getHeight();
				}
				// The box and type icon are centred on the tower's vertical middle and sink with
				// it.
				canvas.drawBitmap(Constant.IMG_BUILDING_BOX.getImage(), x-(Constant.IMG_BUILDING_BOX.getWidth()>>1) - Constant.X_CAM, y-((height>>1)+(Constant.IMG_BUILDING_BOX.getHeight()>>1))+yFallDownBuilding, paintTint);
				canvas.drawBitmap(imgBuildingType.getImage(), x-(imgBuildingType.getWidth()>>1) - Constant.X_CAM, y-((height>>1)+(imgBuildingType.getHeight()>>1))+yFallDownBuilding, paintTint);
			}else {
				// Without a hit, the objective-help glow paint takes priority over the normal
				// paint.
				if( HelpObjectiveBase.isGlowObject() ){
					canvas.drawBitmap(
							img[0].getImage(),
							x - Constant.X_CAM - (width >> 1), y_,
							HelpObjectiveBase.paintTintGlow);
					y_ += img[0].getHeight();
					
					for (int i = img.length - 1; i >=1; i--) {
						canvas.drawBitmap(
								img[i].getImage(),
								x - Constant.X_CAM - (width >> 1), y_,
								HelpObjectiveBase.paintTintGlow);
						y_ += img[i].getHeight();
					}
					canvas.drawBitmap(Constant.IMG_BUILDING_BOX.getImage(), x-(Constant.IMG_BUILDING_BOX.getWidth()>>1) - Constant.X_CAM, y-((height>>1)+(Constant.IMG_BUILDING_BOX.getHeight()>>1))+yFallDownBuilding, HelpObjectiveBase.paintTintGlow);
					canvas.drawBitmap(imgBuildingType.getImage(), x-(imgBuildingType.getWidth()>>1) - Constant.X_CAM, y-((height>>1)+(imgBuildingType.getHeight()>>1))+yFallDownBuilding, HelpObjectiveBase.paintTintGlow);
				}else {
					canvas.drawBitmap(
							img[0].getImage(),
							x - Constant.X_CAM - (width >> 1), y_,
							paint);
					y_ += img[0].getHeight();
					
					for (int i = img.length - 1; i >=1; i--) {
						canvas.drawBitmap(
								img[i].getImage(),
								x - Constant.X_CAM - (width >> 1), y_,
								paint);
						y_ += img[i].getHeight();
					}
					canvas.drawBitmap(Constant.IMG_BUILDING_BOX.getImage(), x-(Constant.IMG_BUILDING_BOX.getWidth()>>1) - Constant.X_CAM, y-((height>>1)+(Constant.IMG_BUILDING_BOX.getHeight()>>1))+yFallDownBuilding, paint);
					canvas.drawBitmap(imgBuildingType.getImage(), x-(imgBuildingType.getWidth()>>1) - Constant.X_CAM, y-((height>>1)+(imgBuildingType.getHeight()>>1))+yFallDownBuilding, paint);
				}
			}
			
		

		
		// While the tower sinks, blasts play at its base: one at the centre and one a quarter
		// width to each side.
		if (health <= 0) {
			
			effectBlast.paint(canvas, x - Constant.X_CAM  , y, true, paint);			effectBlast1.paint(canvas, x - Constant.X_CAM-(width>>2) , y, true, paint);
			effectBlast1.paint(canvas, x - Constant.X_CAM-(width>>2) , y, true, paint);
			effectBlast2.paint(canvas, x - Constant.X_CAM+(width>>2) , y, true, paint);			effectBlast2.paint(canvas, x - Constant.X_CAM+(width>>2) , y, true, paint);
		}
		
		Util.drawHelthBar(canvas, x - Constant.X_CAM + (width >> 1), y,
				width, height, health, basicHealth, paint);
		// Undoes the clip set at the start of paint, which the health bar was drawn inside.
		canvas.restore();
	}

	@Override
	public void update() {
		if (health <= 0) {
			
			// Example: a 260-high tower sinking 3 per frame passes its height after 87 updates.
			yFallDownBuilding += speedFallDownbuilding ;
			if ( yFallDownBuilding > height) {
				ZombieBustersSquadEngine.getInstance().loadMiddleAd();
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_OVER);	
				// The holder checks isExit right after this update and removes the tower. unload
				// then clears its images along with the shared box and HUD images.
				isExit = true;
				unload();
			}
			
		}
	}

	@Override
	public void setHealth(int health, int type) {
		// Only the first hit of a flash resets the counter, so further hits during the flash do
		// not prolong it.
		if (!isInDamage) {
			isInDamage = true;
			couterPaintAlfa = 30;
		}
		
		// Health can go below zero; update and paint treat any value at or below zero as
		// destroyed.
		this.health -= health;

		// Each hit also points a help arrow at this tower's x.
		ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().addHelpDamageIndicationArrow(getX());
	}

}
