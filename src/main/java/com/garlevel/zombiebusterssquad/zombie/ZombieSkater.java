/*
 * Defines a zombie that rides a skateboard while its health is at least half the base value for
 * type 256, walks on foot below that, and attacks the hero in melee. Constructors call load, which
 * reads the statically shared sprite set once and builds this instance's animations over it.
 * update walks toward or attacks the hero by distance. Frame callbacks from the on-foot walk
 * animations pause movement on some frames, and attack animation ends apply damage. paint picks
 * the board or on-foot variant of each animation from the current health.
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

public class ZombieSkater extends Zombie implements GAnimListener {

	/**
	 * Shared by every instance and loaded lazily in load or getGtSkater.
	 */
	public static GTantra gtSkater;
	
	GAnim animWalkLeft, animWalkOnSkateBordLeft, animWalkOnSkateBordRight ,animWalkRight, animAttackLeft, animAttackRight, animAttackOnSkateBordLeft, animAttackOnSkateBordRight;
	
	/**
	 * Animation ids of animWalkLeft and animWalkRight, used to tell walk callbacks apart from
	 * attack callbacks.
	 */
	private static final int ANIM_WALK_JUMP_LEFT = 0;
	private static final int ANIM_WALK_JUMP_RIGHT = 4;
	
	// frames of the walk-jump animations during which the zombie does not move
	private static final int[] FRAME_WALK_STOP = {0,1,2};
	
	/**
	 * Gates movement in updateWalkAfterAttack. Only frameChanged changes it, and only for the
	 * on-foot walk animations; the board walk animations have no listener, so while riding it
	 * keeps its last value, which starts as true.
	 */
	private boolean isWalk = true;
	
	/**
	 * Stats come from the ability tables for type 256, and the zombie starts in state 6, which
	 * paint draws like walking; load then replaces width and height with the size of frame 0.
	 */
	public ZombieSkater(int x, int y, int zombiePositionMapId) {
		super(x, y, zombiePositionMapId);
		speed = AbilitiesOfCharecterManagement.zombieSpeed(256);
		health =  healthBasic = AbilitiesOfCharecterManagement.zombieHelth(256);
		height = 40;
		width = 15;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(256);
		load();
		setState(6);
	}
	
	
	/**
	 * Same as the other constructor, but it does not force state 6.
	 */
	public ZombieSkater(int x, int y, long zombieUiqueId) {
		super(x, y, zombieUiqueId);
		speed = AbilitiesOfCharecterManagement.zombieSpeed(256);
		health =  healthBasic = AbilitiesOfCharecterManagement.zombieHelth(256);
		height = 40;
		width = 15;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(256);
		load();
	}
	
	public void load() {
		if (gtSkater == null) {
			gtSkater = new GTantra();
			byte[] resource = GTantra.getFileByteData("/skater.GT", ZombieBustersSquadMidlet.getInstance());
			gtSkater.Load("skater.GT", resource, true);
		}
		// The walk animations get a listener too so frameChanged can watch them; animationOver
		// filters them out so that only attack endings deal damage.
		animWalkLeft = new GAnim(gtSkater, 0);
		animWalkLeft.setAnimListener(this);
		animWalkOnSkateBordLeft = new GAnim(gtSkater, 1);
		animAttackLeft = new GAnim(gtSkater, 3);
		animAttackLeft.setAnimListener(this);
		animAttackOnSkateBordLeft = new GAnim(gtSkater, 2);
		animAttackOnSkateBordLeft.setAnimListener(this);
		animWalkRight = new GAnim(gtSkater, 4);
		animWalkRight.setAnimListener(this);
		animWalkOnSkateBordRight = new GAnim(gtSkater, 5);
		animAttackRight = new GAnim(gtSkater, 7);
		animAttackRight.setAnimListener(this);
		animAttackOnSkateBordRight = new GAnim(gtSkater, 6);
		animAttackOnSkateBordRight.setAnimListener(this);
		width = gtSkater.getFrameWidth(0);
		height = gtSkater.getFrameHeight(0);
		animDieLeft = new GAnim(gtSkater, 8);
		// At this type's unlock level, each load bumps the help counter and opens the zombie info
		// menu.
		if(AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_SKATER){
			Constant.HELP_ZOMBIE_SKATER++;
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}
	
	/**
	 * Clears the sprite set shared by all instances, so the next load reads it again.
	 */
	public void unload() {
		
		if (gtSkater != null) {
			gtSkater.unload();
			gtSkater = null;
		} 
	}
	
	public static void unloadZombie() {
		if (gtSkater != null) {
			gtSkater.unload();
			gtSkater = null;
		} 
	}
	
	public void paint(Canvas canvas, Paint paint) {
		
		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
		switch (getState()) {
		case 1:
		case 5:
		case 6:
			if (!isDirectionLeft) {
				// The threshold is half of zombieHelth(256), recomputed on every call rather than
				// taken from healthBasic. With a base of 200, health 100 still rides and 99 walks.
				if(health < (AbilitiesOfCharecterManagement.zombieHelth(256) >> 1)){
					animWalkRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				} else {
					animWalkOnSkateBordRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				}
			} else {
				if(health < (AbilitiesOfCharecterManagement.zombieHelth(256) >> 1)){
					animWalkLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				} else {
					animWalkOnSkateBordLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				}
			}
			break;
		case 7:
			if (!isDirectionLeft) {
				if(health < (AbilitiesOfCharecterManagement.zombieHelth(256) >> 1)){
					animWalkRight.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
				} else {
					animWalkOnSkateBordRight.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
				}
			} else {
				if(health < (AbilitiesOfCharecterManagement.zombieHelth(256) >> 1)){
					animWalkLeft.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
				} else {
					animWalkOnSkateBordLeft.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
				}
			}
			break;
		case 2:
			if (!isDirectionLeft) {
				if(health < (AbilitiesOfCharecterManagement.zombieHelth(256) >> 1)){
					animAttackRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				} else {
					animAttackOnSkateBordRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				}
			} else {
				if(health < (AbilitiesOfCharecterManagement.zombieHelth(256) >> 1)){
					animAttackLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				} else {
					animAttackOnSkateBordLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				}
			}
			
			break;
		case 4:
			// With isDieBloodPlayOnly set, only the blood effect plays. Otherwise the die
			// animation runs (argument 0 facing left, 1 facing right), then the blood is drawn
			// offset by the x of collision rect 14, added when facing left and subtracted when
			// facing right. isDie is set when the effect ends.
			if(isDieBloodPlayOnly && effectDie != null){
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 5, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
				}
			} else {
				if (effectDie != null) {
					int[] rectData = new int[4];
					int[] rect = gtSkater.getCollisionRect(14, rectData, 0);
					if(isDirectionLeft){
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
						} 
						if (animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM + rect[0], y, false, thetaBlood, 5, 0, 0, paint);
						}
					} else {
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
						} 
						if (animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM - rect[0], y, false, thetaBlood, 5, 0, 0, paint);
						}
					}
					if (effectDie.isEffectOver()) {
						
						isDie = true;
					}
				}
				
			}
			break;
		}

		
		super.paint(canvas, paint);
	}
	@Override
	public void update() {
		super.update();
		switch (getState()) {
		case 1:
		case 7:
			updateWalkAfterAttack();
			break;
		case 2:
			if (!isInLineOfSightAttack()) {
				setState(1);
			}
			break;
	}
	}
	
	@Override
	public void updateWalkAfterAttack() {
		
		// Avoid-hero mode skips both the range check and movement here.
		if (isAvoidHeroDirection) {
			return;
		}
		if (isInLineOfSightAttack()) {
			setState(2);
		}
		// setState(2) above does not return, so the zombie still takes this tick's step of speed
		// pixels unless a walk-stop frame has cleared isWalk.
		if(isWalk == false){
			return;
		}
			if (!isDirectionLeft) {
				x += getSpeed();
			} else {
				x -= getSpeed();
			}
		
		

	}
	
	@Override
	public boolean isInLineOfSightAttack() {
		// Melee range is 1.25 times the width: a width of 40 gives 40 + 10 = 50 pixels, and
		// because the test is strict, exactly 50 is out of range.
		return Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (getWidth() + (getWidth() >> 2));
	}
	
	private void attackZombie() {
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
	}
	
	@Override
	public void animationOver(GAnim anim) {
		// The walk animations also report their ends here, so only the other listening animations,
		// the attack ones, deal damage at each cycle end.
		if(anim.getAnimId() == ANIM_WALK_JUMP_LEFT || anim.getAnimId() == ANIM_WALK_JUMP_RIGHT){
			return;
		}
		attackZombie();
	}

	@Override
	public void frameChanged(GAnim anim) {
		
		// On each frame of an on-foot walk animation, isWalk becomes false if the frame is listed
		// in FRAME_WALK_STOP and true otherwise, so frame 3 lets the zombie move again.
		if(anim.getAnimId() == ANIM_WALK_JUMP_LEFT || anim.getAnimId() == ANIM_WALK_JUMP_RIGHT){
			
			for (int i = FRAME_WALK_STOP.length -1; i >= 0; i--) {
				
				if(FRAME_WALK_STOP[i] == anim.getCurrentFrame()){
					isWalk = false;
					return;
				}
			}
			isWalk = true;
		}
	}
	
	/**
	 * Loads the shared sprite set without building a zombie; no animations are created here.
	 */
	public static GTantra getGtSkater() {
		if (gtSkater == null) {
			gtSkater = new GTantra();
			byte[] resource = GTantra.getFileByteData("/skater.GT", ZombieBustersSquadMidlet.getInstance());
			gtSkater.Load("skater.GT", resource, true);

		}
		
		return gtSkater;
	}
	
	@Override
	public int getZombieTypeId() {
		return 256;
	}

	@Override
	public void reset() {
	}

}
