/*
 * Drives one police man zombie with per-instance sprite animations built from one shared static
 * sprite set. It can stand, walk, attack and die. update() switches between attacking (2) and
 * walking (1, 7) based on horizontal distance to the hero, and paint() draws the animation for the
 * current state and facing. Damage is dealt from animationOver(), which only the two attack
 * animations report to.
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

public class ZombiePoliceMan extends Zombie implements GAnimListener {

	GAnim animWalkLeft;
	GAnim animAttackLeft; 

	GAnim animWalkRight;
	GAnim animAttackRight; 

	
	GAnim animStand; 
	
	
	public static GTantra gtPoliceMan;

	/**
	 * The fixed height and width set here are overwritten in load() by the size of frame 0. Unlike
	 * the int-slot constructor, this one leaves the state as the superclass set it.
	 */
	public ZombiePoliceMan(int direction, int y, long slotId) {
		super(direction, y, slotId);
		speed = AbilitiesOfCharecterManagement.zombieSpeed(32);
		health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(32);
		this.height = 40;
		this.width = 15;
		damage = AbilitiesOfCharecterManagement.zombieDamage(32);
		
		load();

	}
	/**
	 * load() runs before setState(6), so the zombie starts standing with animations already built.
	 */
	public ZombiePoliceMan(int direction, int y, int slotId) {
        super(direction, y, slotId);
        speed = AbilitiesOfCharecterManagement.zombieSpeed(32);
        health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(32);
        
        this.height = 40;
        this.width = 15;
        damage = AbilitiesOfCharecterManagement.zombieDamage(32);
        
        load();
        this.setState(6);

    }

	/**
	 * Each instance creates fresh GAnim objects over the shared sprite set. Only the attack
	 * animations get this object as listener.
	 */
	public void load() {
		if (gtPoliceMan == null) {
			gtPoliceMan = new GTantra();
			gtPoliceMan.Load("policeman.GT", GTantra.getFileByteData("/policeman.GT", ZombieBustersSquadMidlet.getInstance()), true);

		}
		animWalkLeft = new GAnim(gtPoliceMan, 0);
		animAttackLeft = new GAnim(gtPoliceMan, 1);
		animAttackLeft.setAnimListener(this);
		
		
		animWalkRight = new GAnim(gtPoliceMan, 2);
		animAttackRight = new GAnim(gtPoliceMan, 3);
		animAttackRight.setAnimListener(this);
		
		animStand = new GAnim(gtPoliceMan, 5);
		
		
		width = gtPoliceMan.getFrameWidth(0);
		height = gtPoliceMan.getFrameHeight(0);
		
		animDieLeft = new GAnim(gtPoliceMan, 4);
		
		// When the unlock level matches the police man, each load raises the help counter and
		// opens the zombie info menu.
		if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_POLICE_MAN) {
			Constant.HELP_ZOMBIE_POLICE_MAN++;
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}

	@Override
	public void unload() {
		if (gtPoliceMan != null) {
			gtPoliceMan.unload();
			gtPoliceMan = null;
		}
	}
	
	public static void unloadZombie() {
		if (gtPoliceMan != null) {
			gtPoliceMan.unload();
			gtPoliceMan = null;
		}
	}
	
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
		switch (this.getState()) {
		case 1:
		case 5:
			if (!isDirectionLeft)
				animWalkRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			else
				animWalkLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);

			break;

		case 6:
			// The standing animation is one sprite index, flipped with argument 1 when facing
			// right.
			if (isDirectionLeft)
				animStand.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			else
				animStand.render(canvas, x - Constant.X_CAM, y, 1, true, paint);
			break;

		case 7:
			 if (!isDirectionLeft)
                 animWalkRight.render(canvas, x - Constant.X_CAM,yAdditional+y, 0, true, paint);
             else
                 animWalkLeft.render(canvas, x - Constant.X_CAM, yAdditional+y, 0, true, paint);
			
			break;
		case 2:
			 
            if (!isDirectionLeft)
                animAttackRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
            else
                animAttackLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
            
            break;

		case 4:
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 7, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
				}
			} else {
				if (effectDie != null) {
					
					int deltaX = 0;
					int[] vals = new int[4];
					// Blood is offset by the x of collision rect 17, added when facing left and
					// subtracted when facing right, after the death animation ends.
					int[] collisionRect = gtPoliceMan.getCollisionRect(17, vals, 0);

					// police man animation to SHOOT BLOOD
					if (isDirectionLeft) {
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
						}
						if (animDieLeft.isAnimationOver()) {
							deltaX = collisionRect[0];
							// properly fitng blood on police man death frame
							effectDie.paint(canvas, x - Constant.X_CAM + deltaX, y, false, thetaBlood, 7, 0, 0,
									paint);
						}
					} else {
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
						}
						if (animDieLeft.isAnimationOver()) {
							deltaX = collisionRect[0];
							// properly fitng blood on police man death frame
							effectDie.paint(canvas, x - Constant.X_CAM - deltaX, y, false, thetaBlood, 7, 0, 0,
									paint);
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

	public void update() {
		super.update();
		switch (this.getState()) {
		
		// State 6 has no case here, so standing changes only through code outside this switch.
		case 2:
			if (!isInLineOfSightAttack()) {
	
				this.setState(1);
			}
			break;
		case 1:
		case 7:
		    updateWalkAfterAttack();
            break;
		 

		}
    }
	
	 
	
	/**
	 * Check Zombie is in line of attcak
	 * 
	 */
	public boolean isInLineOfSightAttack() {
			// The range is width plus one eighth of width. For example, width 16 gives 16 + 2 =
			// 18, so a hero 17 pixels away is in range.
			if ((Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (getWidth() + (getWidth() >> 3))))
			return true;

		return false;
	}

	
	
	 

	private void attackZombie() {
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);

	}
	
	/**
	 * Returns instance of GTantra for this zombie
	 * 
	 * @return gtPoliceMan
	 */
	public static GTantra getGtPoliceMan() {
		// Loads the same file as load(), so whichever runs first creates the shared sprite set.
		if (gtPoliceMan == null) {
			gtPoliceMan = new GTantra();
			gtPoliceMan.Load("policeman.GT", GTantra.getFileByteData("/policeman.GT", ZombieBustersSquadMidlet.getInstance()), true);

		}
		return gtPoliceMan;
	}
	
	
	@Override
	public void reset() {
		
	}

	@Override
	public void animationOver(GAnim anim) {
		 // Each time an attack animation ends, the hero takes this zombie's damage once.
		 attackZombie();
		
	}

	@Override
	public void frameChanged(GAnim anim) {
		
	}
	/**
	 * Returns the zombie type id
	 * 
	 * @return the police man type id
	 */
	public int getZombieTypeId() {
		// This is the same value, 32, that the constructors use to look up speed, health and
		// damage.
		return 32;
	}

}
