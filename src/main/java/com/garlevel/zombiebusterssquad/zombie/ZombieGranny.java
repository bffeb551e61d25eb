/*
 * Defines a zombie type (id 16) whose behaviour follows a numeric state read in paint and update.
 * Its sprite sheet lives in a static GTantra that the first instance loads and every later
 * instance shares; unload or unloadZombie releases it. Each instance builds its own GAnim players
 * over that sheet and registers itself as their listener. Walking moves the zombie only on certain
 * animation frames: frameChanged flags them and updateWalkAfterAttack consumes the flag. Attacks
 * begin when the hero is within one and a half widths, and damage lands when the attack animation
 * reports it is over.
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

public class ZombieGranny extends Zombie implements GAnimListener{
	public static GTantra gtGranny 							= null;
	/**
	 * These are per-instance players over the shared sheet, and the index passed in load picks the
	 * sequence: 0 walk left, 1 attack left, 2 walk right, 3 attack right, 5 stand and 4 die.
	 */
	GAnim animWalkLeft, animAttackLeft, animWalkRight, animAttackRight, animStand;
	
	/**
	 * These are the walk frames on which the zombie advances; on frame 0 or any frame not listed,
	 * it stays in place.
	 */
	private static int[] FRAME_ID_WALK 			= new int[] {1, 2,3, 4,5};
	/**
	 * frameChanged writes this flag and updateWalkAfterAttack reads it; reset clears it, so the
	 * zombie does not move until a listed walk frame arrives.
	 */
	private boolean isWalkDo					= false;

	/**
	 * This constructor takes the stats for type 16 but sets no state of its own.
	 */
	public ZombieGranny(int x, int y, long zombieId) {
		super(x, y, zombieId);
		speed 		= AbilitiesOfCharecterManagement.zombieSpeed(16);
		health 		= healthBasic =AbilitiesOfCharecterManagement.zombieHelth(16);
		damage		= AbilitiesOfCharecterManagement.zombieDamage(16);
		load();
	}
	
	/**
	 * Same stats as the other constructor, then it forces state 6, which paint draws as the
	 * standing animation.
	 */
	public ZombieGranny(int x, int y, int id) {
		super(x, y, id);
		speed 		= AbilitiesOfCharecterManagement.zombieSpeed(16);
		health 		= healthBasic =AbilitiesOfCharecterManagement.zombieHelth(16);
		damage		= AbilitiesOfCharecterManagement.zombieDamage(16);
		load();
		ZombieGranny.this.setState(6);
	}

	@Override
	public void load() {
		// Only the first instance reads granny.GT; later ones reuse the static sheet.
		if(gtGranny == null)	{
			gtGranny = new GTantra();
			gtGranny.Load("granny.GT", GTantra.getFileByteData("/granny.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		animWalkLeft 	= new GAnim(gtGranny, 0);
		animWalkLeft.setAnimListener(this);
		animAttackLeft 	= new GAnim(gtGranny, 1);
		animAttackLeft.setAnimListener(this);
		animWalkRight 	= new GAnim(gtGranny, 2);
		animWalkRight.setAnimListener(this);
		animAttackRight = new GAnim(gtGranny, 3);
		animAttackRight.setAnimListener(this);
		animStand 		= new GAnim(gtGranny, 5);
		
		// The size comes from frame 0 of the sheet, and reset repeats this.
		width 			= gtGranny.getFrameWidth(0);
		height 			= gtGranny.getFrameHeight(0);

		animDieLeft 	= new GAnim(gtGranny, 4);
		
		reset();
		
		// first appearance of this zombie type shows its help screen
		if(AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_GRANNY) {
			Constant.HELP_ZOMBIE_GRANNY++;
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}

	@Override
	public void unload() {
		if(gtGranny != null)	{
			gtGranny.unload(); 
			gtGranny = null;
		}
	}

	/**
	 * Static counterpart of unload that frees the shared sheet without needing an instance; after
	 * either call, load or getGtGranny must run again before any instance is reset or drawn.
	 */
	public static void unloadZombie() { 
		if(gtGranny != null)	{
			gtGranny.unload(); 
			gtGranny = null;
		}
	}

	@Override
	public void reset() {
		width 			= gtGranny.getFrameWidth(0);
		height 			= gtGranny.getFrameHeight(0);
		isWalkDo		= false;
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {

		// The shadow is drawn first in every state so the sprite covers it; x is shifted by the
		// camera offset while y is used as is.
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
		// Same walk animation as states 1 and 5, but moved vertically by yAdditional.
		case 7:{
			if (isDirectionLeft == false) {
				animWalkRight.render(canvas, x - Constant.X_CAM,   y+ yAdditional, 0, true, paint);								
			} else {	
				animWalkLeft.render(canvas, x - Constant.X_CAM,   y + yAdditional, 0, true, paint);	
			}
			break;
		}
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
			// Blood-only death: just the effect plays, and isDie is set once that effect finishes.
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 5, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
				}
			}  else {
				if (effectDie != null) {
					int secondTransform[] = new int[4];
					// Rectangle 15 of the sheet supplies the horizontal offset for the blood
					// effect. It is added when facing left and subtracted when facing right, so
					// the effect lands on the same side of the body either way.
					int secondRect[] = gtGranny.getCollisionRect(15, secondTransform, 0);
					if (isDirectionLeft) {
						// The die animation plays first, and the blood effect starts only after it
						// is over; isDie then waits for the effect to end.
						if(!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM,   y, 0, false, paint);
						}
						if(animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM + secondRect[0], y, false, thetaBlood,  5, 0, 0, paint);
						}
					} else {
						if(!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM,   y, 1, false, paint);	
						}						
						if(animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM - secondRect[0], y, false, thetaBlood,  5, 0, 0, paint);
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
	public void updateWalkAfterAttack() {		
		if (isAvoidHeroDirection) {
			return;
		}
		// Switching to state 2 does not return here, so a walk step already flagged by isWalkDo
		// still moves the zombie on this tick.
		if(isInLineOfSightAttack()) {
			setState(2);
		}
		
		if (!isWalkDo) {
			return;
		}
		
		// Each update moves the zombie by getSpeed toward the side it faces: x grows when facing
		// right and shrinks when facing left.
		if (isDirectionLeft == false) {
			x += getSpeed();
		} else {
			x -= getSpeed();
		}	
	}
	
	@Override
	public boolean isInLineOfSightAttack() {		
		// The hero counts as in range when the horizontal gap is below 1.5 widths; a width of 40
		// gives 40 + 20 = 60.
		return Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (getWidth() + (getWidth() >> 1));		
	}
	
	private void attackZombie() {
		// The hero receives this zombie's damage together with its x position.
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
	}

	@Override
	public void animationOver(GAnim Anim) {
		// Damage applies only if the zombie is still in state 2 when an animation ends, so a walk
		// animation ending does nothing.
		switch (getState()) {
		case 2: {
			attackZombie();
		}
			break;
		}

	}

	@Override
	public void frameChanged(GAnim Anim) {
		// only some walk frames actually move the zombie
		switch (getState()) {
		case 1:
		case 7: {
			// The loop leaves isWalkDo true only when the current frame is in FRAME_ID_WALK. Frame
			// 3 matches and breaks out; frame 0 checks all five entries and ends false.
			for (int i = FRAME_ID_WALK.length - 1; i >= 0; i--) {
				if (Anim.getCurrentFrame() == FRAME_ID_WALK[i]) {
					isWalkDo = true;
					break;
				} else {
					isWalkDo = false;
				}
			}
		}
			break;
		default:
			isWalkDo = false;
		}
		
	}
	
	/**
	 * Lazy loader matching the first block of load, for callers that have no instance.
	 */
	public static GTantra getGtGranny() {
		if(gtGranny == null)	{
			gtGranny = new GTantra();
			gtGranny.Load("granny.GT", GTantra.getFileByteData("/granny.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		return gtGranny;
	}

	@Override
	public int getZombieTypeId() {
		return 16;
	}

	
}
