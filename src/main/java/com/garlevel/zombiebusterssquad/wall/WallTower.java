/*
 * Models a destructible zombie tower made of one shared image drawn twice side by side, with the
 * left copy mirrored and the base resting on the bottom edge of background layer 1. Damage arrives
 * through setHealth, which subtracts it. Once health reaches 0, the body paint sinks the tower a
 * little each frame behind a clip and plays blast effects. When the tower has sunk fully, it marks
 * itself dead and bumps the static destroyed-tower counter, and the counter switches the game to
 * GAME_CHALLENGE_WON when it matches the level's tower count. A second paint overload draws the
 * side pieces, and update raises a one-time help arrow when the tower scrolls into view.
 */
package com.garlevel.zombiebusterssquad.wall;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.help.objectivebase.HelpObjectiveBase;
import com.garlevel.zombiebusterssquad.help.objectivebase.HelpObjectiveBase1stTime;

public class WallTower implements IWall {

	/**
	 * Position of this tower. The side images are drawn at it too.
	 */
	private int x;
	private int y;

	private ImageLoadInfo img;

	/**
	 * Shared by all towers and reset to 0 in WallsHolder.reset; it counts finished falls and is
	 * compared with the level's tower count in paint and unload.
	 */
	public static byte COUNTER_DISTROY_TOWER = 0;

	private boolean isDie;
	private boolean isLock;

	/**
	 * Pixels the body has sunk so far; it grows by speedFallDownbuilding on each paint call once
	 * health is 0 or less.
	 */
	private int yFallDownBuilding = 0;
	private byte speedFallDownbuilding = (byte) Constant.portSingleValueOnHeight(3);

	private boolean isHelpVisible = false ;

	public final byte WAVES_HELTH_STENGHT_RECT_HEIGHT = (byte) Constant.portSingleValueOnHeight(5);
	public final int WIDTH_OF_HELTH_BAR = Constant.portSingleValueOnHeight(50);
	public final byte WAVES_LIFE_STENGHT_RECT_HEIGHT = (byte) Constant.portSingleValueOnHeight(6);
	
	/**
	 * Top of the side image, chosen so its bottom meets the bottom of background layer 1; being
	 * static, each new tower overwrites it with the same value.
	 */
	private static int Y_TOWER_SIDE ;
	private int health;
	private int basicHeath;
	/**
	 * Set true by the constructor and false again in unload; the side-piece paint draws nothing
	 * while it is false.
	 */
	public static boolean IS_TOWER_PRESENT = false ;
	public WallTower(int xPos) {
		
		// load must run first because the y computation below reads img's height.
		load();
		basicHeath = AbilitiesOfCharecterManagement.HEALTH_ZOMBIE_TOWER;
		health =  basicHeath;
		
		x = xPos;
		 // Aligns the tower's bottom with the bottom of background layer 1: y = layer top + layer
		 // height - image height.
		 y = ZombieBustersSquadEngine.getInstance().getBackGround()
				.getBgLayer()[1].getY() + ZombieBustersSquadEngine.getInstance().getBackGround()
				.getBgLayer()[1].getHeight() - img.getHeight();
		 
		 Y_TOWER_SIDE = ZombieBustersSquadEngine.getInstance().getBackGround()
					.getBgLayer()[1].getY() + ZombieBustersSquadEngine.getInstance().getBackGround()
					.getBgLayer()[1].getHeight() -  Constant.IMG_TOWER_SIDE_ZOMBIE.getHeight() ;
		 
		 IS_TOWER_PRESENT = true;
	}

	private synchronized void load() {
		
		// Both images are loaded together, so only the body image is checked; a later tower reuses
		// what an earlier one loaded.
		if(Constant.IMG_TOWER_ZOMBIE.isNull()){
			Constant.IMG_TOWER_ZOMBIE.loadImage();
			Constant.IMG_TOWER_SIDE_ZOMBIE.loadImage();
		}

		  img = Constant.IMG_TOWER_ZOMBIE;

		// A failure while creating the blast effects is only printed.
		try {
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

	private synchronized void unload() {
		
		// In game state 9, which is set when the last tower falls, the shared images are kept and
		// IS_TOWER_PRESENT stays true. They are also kept while other towers of the level remain.
		if(ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_CHALLENGE_WON
				&& COUNTER_DISTROY_TOWER >= AbilitiesOfCharecterManagement.getZombieTowersInLevel().length){
			img.clear();
			Constant.IMG_TOWER_SIDE_ZOMBIE.clear();
			if(Constant.IMG_TOWER_ZOMBIE.isNull()){
				Constant.IMG_TOWER_ZOMBIE.clear();
			}
			IS_TOWER_PRESENT = false ;
		}
	}
	Effect effectBlast;
	Effect effectBlast1;
	Effect effectBlast2;

	
	public void paint(Canvas canvas,Paint paint) {
		
		
		int fallYPos = y;
		canvas.save();
		// The clip spans the whole two-image tower, from x - w/2 to x + 3w/2 on screen, and ends
		// at the unsunk bottom y + h, so the sinking body vanishes instead of dropping below
		// ground.
		canvas.clipRect(x-Constant.X_CAM -(getWidth()>>1), fallYPos , x-Constant.X_CAM +getWidth()+(getWidth()>>1), getHeight()+fallYPos);
		// right half as is, left half mirrored
		if(HelpObjectiveBase.isGlowObject()){
			canvas.drawBitmap(img.getImage(), x -Constant.X_CAM +(getWidth()>>1) , y+yFallDownBuilding, HelpObjectiveBase.paintTintGlow );
			GraphicsUtil.drawRegion(canvas, img.getImage(), x -Constant.X_CAM -(getWidth()>>1) , y+yFallDownBuilding,
					8, 0, HelpObjectiveBase.paintTintGlow);
		}else{
			canvas.drawBitmap(img.getImage(), x -Constant.X_CAM +(getWidth()>>1) , y+yFallDownBuilding, paint );
			GraphicsUtil.drawRegion(canvas, img.getImage(), x -Constant.X_CAM -(getWidth()>>1) , y+yFallDownBuilding,
					8, 0, paint);
			
		}
		// destroyed tower sinks out of the clip area before it dies
		if(health <= 0){
			// Sinking is tied to paint calls: with a speed of 3 and an image 200 high, the tower
			// dies on the 67th call, when 201 exceeds 200.
			yFallDownBuilding += speedFallDownbuilding;
			if(yFallDownBuilding > (getHeight())){
				// WallsHolder.update removes a wall from its list once isDie returns true.
				isDie= true;
				COUNTER_DISTROY_TOWER ++;

				if(ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_CHALLENGE_WON){
					// Only the fall that brings the counter up to the level's tower count switches
					// the state, and the state check stops it from being switched again.
					if(COUNTER_DISTROY_TOWER == AbilitiesOfCharecterManagement.getZombieTowersInLevel().length){
						ZombieBustersSquadEngine.getInstance().loadMiddleAd();
						ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
					}
				}
				
				if(health < -1){
					health = -1;
				}
				
				unload();
			}
		}
		canvas.restore();
		
		// The bar is centred on the tower's middle, x + w/2, and sits above its top; the height
		// passed is one sixteenth of the image height.
		drawHelthBar(canvas,(x +(getWidth()>>1) -Constant.X_CAM), y, getWidth() , getHeight()>>4, health,
				basicHeath, paint);
		// Blasts play along the tower base for as long as it is sinking; effectBlast1 and
		// effectBlast2 are each painted at two positions per frame.
		if(health <= 0){
			int xOffset = x + (getWidth() >>2) ;
			effectBlast.paint(canvas, xOffset - Constant.X_CAM +((getWidth() >>2) )  , y+ getHeight() , true,
					paint);
		
			effectBlast1.paint(canvas, xOffset - Constant.X_CAM -((getWidth() >>1) )  , y+ getHeight() , true,
					paint);
			effectBlast1.paint(canvas, xOffset - Constant.X_CAM -((getWidth() >>2) )  , y+ getHeight() , true,
					paint);


			effectBlast2.paint(canvas, xOffset - Constant.X_CAM +((getWidth() >>1) )  , y+ getHeight() , true,
					paint);
			effectBlast2.paint(canvas, xOffset - Constant.X_CAM +((getWidth() >>2) )  , y+ getHeight() , true,
					paint);
		}
	}
	
	
	/**
	 * Draws the two side pieces: the right one ends at the body's right edge, x + 3w/2, and the
	 * mirrored left one starts at its left edge, x - w/2. The boolean argument is not read. It
	 * uses the shared images rather than img and returns early when IS_TOWER_PRESENT is false,
	 * because unload may have cleared them.
	 */
	public void paint(Canvas canvas , Paint paint , boolean excptOposite ){
		if(! IS_TOWER_PRESENT){
			return ;
		}
		if(HelpObjectiveBase.isGlowObject()){
			canvas.drawBitmap(Constant.IMG_TOWER_SIDE_ZOMBIE.getImage(), x - Constant.X_CAM
					+Constant.IMG_TOWER_ZOMBIE.getWidth() +(Constant.IMG_TOWER_ZOMBIE.getWidth()>>1)  - Constant.IMG_TOWER_SIDE_ZOMBIE.getWidth()
					, Y_TOWER_SIDE, HelpObjectiveBase.paintTintGlow);

			GraphicsUtil.drawRegion(canvas, Constant.IMG_TOWER_SIDE_ZOMBIE.getImage(),
					x - Constant.X_CAM
					-(Constant.IMG_TOWER_ZOMBIE.getWidth() >>1), Y_TOWER_SIDE, 8,
					0, HelpObjectiveBase.paintTintGlow);
		}else{
			canvas.drawBitmap(Constant.IMG_TOWER_SIDE_ZOMBIE.getImage(), x - Constant.X_CAM
					+Constant.IMG_TOWER_ZOMBIE.getWidth() +(Constant.IMG_TOWER_ZOMBIE.getWidth()>>1)  - Constant.IMG_TOWER_SIDE_ZOMBIE.getWidth()
					, Y_TOWER_SIDE,paint);

			GraphicsUtil.drawRegion(canvas, Constant.IMG_TOWER_SIDE_ZOMBIE.getImage(),
					x - Constant.X_CAM
					-(Constant.IMG_TOWER_ZOMBIE.getWidth() >>1), Y_TOWER_SIDE, 8,
					0,paint);
		}
	}

	

	public void update() {

		if (isHelpVisible == false) {
			// Fires the first time x lies strictly between the left screen edge and
			// Constant.WIDTH; isHelpVisible stops later frames from replacing the help objective.
			if (x - Constant.X_CAM < Constant.WIDTH && x - Constant.X_CAM > 0) {
				isHelpVisible = true;
				
		ZombieBustersSquadEngine
						.getInstance()
						.getHelpIndicationManager()
						.getHelpObjectiveBase().helpObjectiveBase1stTime = new HelpObjectiveBase1stTime(
				"Destroy the Tower.");

				// The arrow targets a box one tower height above y.
				ZombieBustersSquadEngine.getInstance().getHelpIndicationManager().getHelpObjectiveBase().helpObjectiveBase1stTime
				.addArow(getX(), getY() - getHeight(), getWidth() , getHeight(), 45, this);
		 

	}
}

	}

	/**
	 * The argument is damage and is subtracted; any result below -1 is raised to -1, so 10 health
	 * taking 25 damage ends at -1, not -15.
	 */
	@Override
	public void setHealth(int health) {
		this.health -= health;
		
		if(this.health <= 0){
			if(this.health < -1){
				this.health = -1 ;
			}
		}
	}
	

	public int getHealth() {
		return health;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	/**
	 * Width of one image; the drawn tower is two of these wide.
	 */
	@Override
	public int getWidth() {
		return (img.getWidth());
	}

	@Override
	public int getHeight() {
		return img.getHeight();
	}

	@Override
	public boolean isDie() {
		return isDie;
	}


	@Override
	public boolean isLock() {
		return isLock;
	}

	@Override
	public void setLock(boolean b) {
		this.isLock = b;
	}




	/**
	 * Applies the damage, always unlocks the tower and returns false; the tower type, device index
	 * and lock arguments are not used.
	 */
	@Override
	public boolean setHealth(int damage, int towerType, int device_i, boolean isLock) {
		setHealth(damage);
		this.isLock = false;

		return false ;
	}
	
	@Override
	public boolean isJumpble() {
		return true;
	}
	
	/**
	 * Draws a red full-length background, then a cyan bar proportional to currentHealth.
	 * Multiplying before dividing keeps precision: 30 of 120 health on a 50-pixel bar gives 1500 /
	 * 120 = 12 pixels. The left edge is x - width/2, but the length is the fixed
	 * WIDTH_OF_HELTH_BAR. The paint passed in is left set to cyan.
	 */
	public void drawHelthBar(Canvas canvas, int x, int y, int width, int Height, int currentHealth, int maxHealth,
			Paint paint) {

		x = (x - (width >> 1));

		int healthBarWidth = currentHealth * WIDTH_OF_HELTH_BAR / maxHealth;

		y = y - Height - WAVES_LIFE_STENGHT_RECT_HEIGHT - 1;

		paint.setColor( 0xffaa0000);

		GraphicsUtil.fillRect(x + 1, y, WIDTH_OF_HELTH_BAR - 1, WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);
		
		paint.setColor( 0xff43d3cb);

		GraphicsUtil.fillRect(x + 1, y, healthBarWidth - 1, WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);
	}
	
	public boolean isTower(){
		return true ;
	}

}
