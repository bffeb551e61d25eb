/*
 * Defines a zombie type (id 1) whose behaviour follows a numeric state read in paint and update.
 * Its sprite sheet lives in a static GTantra that the first instance loads and all instances
 * share; unload or unloadZombie releases it. Each instance builds its own GAnim players over that
 * sheet. Attacks begin when the hero is within one and a quarter widths, and damage is applied
 * when an attack animation reports it is over. While this type is the current unlock level, coming
 * near the hero opens its help screen.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class ZombieJoe extends Zombie implements GAnimListener {

	public static GTantra gtJoe 								= null;
	/**
	 * The index passed in load picks the sequence: 0 walk left, 1 attack left, 2 walk right, 3
	 * attack right, 5 stand and 4 die.
	 */
	GAnim animWalkLeft, animAttackLeft, animWalkRight, animAttackRight, animStand;

	/**
	 * This constructor takes the stats for type 1 but sets no state of its own.
	 */
	public ZombieJoe(int x, int y, long zombieId) {
		super(x, y, zombieId);
		speed 		= AbilitiesOfCharecterManagement.zombieSpeed(1);
		health 		= healthBasic =AbilitiesOfCharecterManagement.zombieHelth(1);
		damage		= AbilitiesOfCharecterManagement.zombieDamage(1);
		load();
	}

	/**
	 * The zombie starts walking in state 1 if the game is in play, and otherwise stands in state
	 * 6.
	 */
	public ZombieJoe(int x, int y, int id) {
		super(x, y, id);
		speed 		= AbilitiesOfCharecterManagement.zombieSpeed(1);
		health 		= healthBasic =AbilitiesOfCharecterManagement.zombieHelth(1);
		damage		= AbilitiesOfCharecterManagement.zombieDamage(1);
		load();
		if(ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
			ZombieJoe.this.setState(1);
		}else {
			setState(6);
		}
		
	}

	@Override
	public void load() {
		if(gtJoe == null)	{
			gtJoe = new GTantra();
			gtJoe.Load("joe.GT", GTantra.getFileByteData("/joe.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		animWalkLeft 	= new GAnim(gtJoe, 0);
		// Only the two attack players get this zombie as their listener, so animationOver is
		// reached from attacks alone.
		animAttackLeft 	= new GAnim(gtJoe, 1); 
		animAttackLeft.setAnimListener(this);
		animWalkRight 	= new GAnim(gtJoe, 2);
		animAttackRight = new GAnim(gtJoe, 3);
		animAttackRight.setAnimListener(this);
		animStand 		= new GAnim(gtJoe, 5);		
		
		
		width 			= gtJoe.getFrameWidth(0);
		height 			= gtJoe.getFrameHeight(0);
		
		animDieLeft 	= new GAnim(gtJoe, 4);
		
		reset();

	}
	
	@Override
	public void unload() {
		if(gtJoe != null)	{
			gtJoe.unload(); 
			gtJoe = null;
		}
	}

	/**
	 * Static counterpart of unload that frees the shared sheet without needing an instance; load
	 * or getGtJoe must run again before any instance is reset or drawn.
	 */
	public static void unloadZombie() { 
		if(gtJoe != null)	{
			gtJoe.unload(); 
			gtJoe = null;
		}
	}

	@Override
	public void reset() {
		// Width and height are taken again from frame 0 of the shared sheet.
		width 			= gtJoe.getFrameWidth(0);
		height 			= gtJoe.getFrameHeight(0);
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {

		// The shadow is drawn first in every state so the sprite covers it; only x is shifted by
		// the camera.
		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);

		switch (getState()) {
		case 1:
		case 5:		
		{			
			if (isDirectionLeft == false) {
				animWalkRight.render(canvas, x - Constant.X_CAM,   y, 0, true, paint);								
			} else {	
				animWalkLeft.render(canvas, x - Constant.X_CAM,   y, 0, true, paint);	
			}
		}
			break;
		case 7:
		{			
			if (isDirectionLeft == false) {
				animWalkRight.render(canvas, x - Constant.X_CAM,   y + yAdditional, 0, true, paint);								
			} else {	
				animWalkLeft.render(canvas, x - Constant.X_CAM,   y + yAdditional, 0, true, paint);	
			}
		}
			break;
		case 6: {
			// standing, mirrored when facing right
			if (isDirectionLeft) {
				animStand.render(canvas, x - Constant.X_CAM,   y, 0, true, paint);
			} else {
				animStand.render(canvas, x - Constant.X_CAM,   y, 1, true, paint);
			}
		}
			break;
			
		case 2: {
			if (isDirectionLeft == false) {
				animAttackRight.render(canvas, x - Constant.X_CAM,   y, 0, true, paint);								
			} else {	
				animAttackLeft.render(canvas, x - Constant.X_CAM,   y, 0, true, paint);
			}
		
		}
			break;
		case 4: {
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 5, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
				}
			}  else {
				if (effectDie != null) {
					int secondTransform[] = new int[4];
					// Rectangle 13 of the sheet supplies the horizontal offset for the blood
					// effect. It is added when facing left and subtracted when facing right.
					int secondRect[] = gtJoe.getCollisionRect(13, secondTransform, 0);
					if (isDirectionLeft) {
						// The die animation plays first, and the blood effect starts only after it
						// is over; isDie then waits for the effect to end.
						if(!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM,   y, 0, false, paint);							
						}
						if(animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM + secondRect[0], y, false, thetaBlood, 5, 0, 0, paint);
						}
					} else {
						if(!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM,   y, 1, false, paint);								
						}						
						if(animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM - secondRect[0], y, false, thetaBlood, 5, 0, 0, paint);
						}
					}
					if(effectDie.isEffectOver()) {
						isDie = true;
					}
				}
			}	
		}
			break; 
		}
		
		// Base-class painting runs last, on top of the zombie sprite.
		super.paint(canvas, paint);

	}
	
	@Override
	public void update() {
		super.update();

		switch (getState()) {
		case 1:
		case 7:		{			
			updateWalkAfterAttack();
			// first time this zombie type comes near the hero, show its help screen
			if(AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_JOE) {
				// The help screen triggers when the gap is below half of Constant.WIDTH minus half
				// this zombie's width; with WIDTH 800 and width 40 the gap must fall under 400 -
				// 20 = 380. The check repeats on every walking update while the unlock level
				// matches.
				if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (((Constant.WIDTH)>>1) - (getWidth()>>1))) {
					Constant.HELP_ZOMBIE_JOE++;
					ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
				}
			}
			break;
		}
		case 2:
			// Once the hero leaves attack range, the zombie returns to walking in state 1.
			if(isInLineOfSightAttack() == false) {
				setState(1);
			}
			break;
		}
	}

	@Override
	public boolean isInLineOfSightAttack() {		
		// The hero counts as in range when the gap is below width + width/4; a width of 40 gives
		// 40 + 10 = 50.
		return Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (getWidth() + (getWidth() >> 2));		
	}
	
	private void attackZombie() {
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
	}

	@Override
	public void animationOver(GAnim Anim) {
		// This runs without a state check; because only the attack players report here, each
		// finished attack deals damage.
		attackZombie();
	}

	@Override
	public void frameChanged(GAnim Anim) {
		
	}

	/**
	 * Lazy loader matching the first block of load, for callers that have no instance.
	 */
	public static GTantra getGtJoe() {
		if(gtJoe == null)	{
			gtJoe = new GTantra();
			gtJoe.Load("joe.GT", GTantra.getFileByteData("/joe.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		return gtJoe;
	}

	@Override
	public int getZombieTypeId() {
		// Matches the type 1 passed to the stat lookups in both constructors.
		return 1;
	}
}
