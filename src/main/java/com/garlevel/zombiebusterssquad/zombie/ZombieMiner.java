/*
 * Drives one miner zombie, which can move underground, climb out through a spawn effect, walk,
 * attack and die, with one sprite set and one effect group shared as static data by every miner.
 * Each instance builds its own effects from that group in load(). update() moves the integer state
 * between underground (3, 7), spawning (0), walking (1), attacking (2) and dying (4), and paint()
 * chooses the effect for the current state and facing. Damage to the hero happens in effectOver(),
 * once per finished attack effect, and not in update().
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class ZombieMiner extends Zombie implements EffectListener {


	Effect effectAttackLeft;
	Effect effectAttackRight;
	Effect effectWalkLeft;
	Effect effectWalkRight;
	Effect effectWalkUnderGroundLeft;
	Effect effectWalkUnderGroundRight;
	Effect effectSpown;
	public static GTantra gtMiner;

	private static EffectGroup effectGroupMiner;

	/**
	 * The long-slot constructor puts a miner that is not facing direction 3 underground (state 3),
	 * so it must surface before it can attack. Speed, health and damage are all looked up by 1024,
	 * the same value getZombieTypeId() returns.
	 */
	public ZombieMiner(int direction, int y, long slotId) {
		super(direction, y, slotId);

		if (direction == 3) {
			this.setState(0);

		} else {
			this.setState(3);

		}

		speed = AbilitiesOfCharecterManagement.zombieSpeed(1024);
		health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(1024);
		damage = AbilitiesOfCharecterManagement.zombieDamage(1024);
		
		
		
		load();
	}
	
	/**
	 * This constructor differs from the long-slot one only in its fallback state, 1 (walking)
	 * instead of 3 (underground).
	 */
	public ZombieMiner(int direction, int y, int slotId) {
		super(direction, y, slotId);

		if (direction == 3) {
			this.setState(0);

		} else {
			this.setState(1);

		}

		speed = AbilitiesOfCharecterManagement.zombieSpeed(1024);
		health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(1024);
		damage = AbilitiesOfCharecterManagement.zombieDamage(1024);
		
		
		
		load();
	}

	/**
	 * Exceptions while loading are printed and swallowed, so reset() and the unlock check still
	 * run even if some effects were never created.
	 */
	public void load() {
		try {
			if (gtMiner == null) {
				gtMiner = new GTantra();
				gtMiner.Load("miner.GT", GTantra.getFileByteData("/miner.GT", ZombieBustersSquadMidlet.getInstance()), true);
			}

			// The sprite set is registered as resource 0 before the effect file is parsed.
			if (effectGroupMiner == null) {
				ResourceManager.getInstance().setGTantraResource(0, gtMiner);
				effectGroupMiner = Util.loadEffect(GTantra.getFileByteData("/miner.effect", ZombieBustersSquadMidlet.getInstance()));
			}
			// Every effect in the shared group is reset before this instance creates its own
			// copies from it.
			for (int i = effectGroupMiner.getSize() - 1; i >= 0; i--) {
				effectGroupMiner.getEffect(i).reset();
			}
			
			effectWalkLeft = effectGroupMiner.createEffect(0);
			effectWalkLeft.reset();
			
			effectAttackLeft = effectGroupMiner.createEffect(1);
			effectAttackLeft.reset();
			// Only the two attack effects get this object as listener, so only they trigger
			// effectOver() and the hit on the hero.
			effectAttackLeft.setListener(this);
			
			effectWalkRight = effectGroupMiner.createEffect(4);
			effectWalkRight.reset();			
			
			
			effectAttackRight = effectGroupMiner.createEffect(5);
			effectAttackRight.reset();
			effectAttackRight.setListener(this);
			
			effectWalkUnderGroundLeft = effectGroupMiner.createEffect(2);
			effectWalkUnderGroundLeft.reset();
			effectWalkUnderGroundRight = effectGroupMiner.createEffect(6);
			effectWalkUnderGroundRight.reset();
			
			width = gtMiner.getFrameWidth(0);
			height = gtMiner.getFrameHeight(0);
			animDieLeft = new GAnim(gtMiner, 8);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		reset();
		// When the unlock level matches the miner, loading any miner raises the help counter and
		// switches the game to the zombie info menu.
		if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_MINER) {
				Constant.HELP_ZOMBIE_MINER++;
				ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}


	/**
	 * Clears the static sprite set and effect group, which affects every miner instance and not
	 * just this one.
	 */
	public void unload() {
		if (gtMiner != null) {
			gtMiner.unload();
			gtMiner = null;
		}
		
		effectGroupMiner = null;
	}
	
	public static void unloadZombie() {
		if (gtMiner != null) {
			gtMiner.unload();
			gtMiner = null;
		}
		
		effectGroupMiner = null;
	}
	
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Subtracting Constant.X_CAM turns the map x into a screen x; the shadow is drawn under
		// every state.
		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);

		switch (this.getState()) {

		case 0:
			// effectSpown stays null until update() first runs in state 0, so nothing but the
			// shadow is drawn in that first frame.
			if (effectSpown != null)
				effectSpown.paint(canvas, x - Constant.X_CAM, y, false, paint);
			break;

		case 1:
		case 5:
		case 6:
			if (!isDirectionLeft)
				effectWalkRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
			else
				effectWalkLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);

			break;

		case 2:
			if (!isDirectionLeft)
				effectAttackRight.paint(canvas, x - Constant.X_CAM, y, false, paint);
			else
				effectAttackLeft.paint(canvas, x - Constant.X_CAM, y, false, paint);
			break;

		case 3:
		case 7:
			if (!isDirectionLeft)
				effectWalkUnderGroundRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
			else
				effectWalkUnderGroundLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
			break;

		case 4:
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 8, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
				}
			} else {
				if (effectDie != null) {
					

					int deltaX = 0;
					int[] vals = new int[4];
					// Blood is placed at the x of collision rect 26. For example, with
					// collisionRect[0] = 10, x = 300 and X_CAM = 100, blood is drawn at 210 when
					// facing left and at 190 when facing right.
					int[] collisionRect = gtMiner.getCollisionRect(26, vals, 0);

					// miner animation to SHOOT BLOOD
					if (isDirectionLeft) {
						// The death animation plays first, with flip argument 0 for left and 1 for
						// right, and the blood effect starts only after it ends.
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
						}
						if (animDieLeft.isAnimationOver()) {
							deltaX = collisionRect[0];
							// properly fitng blood on miner death framx
							effectDie.paint(canvas, x - Constant.X_CAM + deltaX, y, false, thetaBlood, 8, 0, 0,
									paint);
						}
					} else {
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
						}
						if (animDieLeft.isAnimationOver()) {
							deltaX = collisionRect[0];
							// properly fitng blood on miner death framx
							effectDie.paint(canvas, x - Constant.X_CAM - deltaX, y, false, thetaBlood, 8, 0, 0,
									paint);
						}
					}

					// isDie is set only after the blood effect finishes.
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

		case 3:
		case 7:
			// When the hero comes in range, the miner switches to spawning but still moves one
			// more step in this tick.
			if (isInLineOfSightAttack()) {

				this.setState(0);
			}

			if (!isDirectionLeft)
				x += getSpeed();
			else
				x -= getSpeed();
			break;

		case 0:
			// On the first tick in state 0 the spawn effect is created, index 7 facing right and
			// index 3 facing left. On later ticks the code waits for it to finish and then picks
			// attack or walk.
			if (effectSpown == null) {
				try {
					if (!isDirectionLeft) {
						effectSpown = effectGroupMiner.createEffect(7);
						effectSpown.reset();
					} else {
						effectSpown = effectGroupMiner.createEffect(3);
						effectSpown.reset();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (effectSpown.isEffectOver()) {
					if (isInLineOfSightAttack()) {

						setState(2);
					} else
						setState(1);

				}
			}
			break;

		case 2:
			// set state when hero play out of attack area
			if (!isInLineOfSightAttack()) {
				setState(1);

			}
			break;
		case 1:
			updateWalkAfterAttack();
			break;
		}
		
	}
	
	 
	/**
	 * The test uses only horizontal distance. For example, with width 40, x = 100 and the hero at
	 * 130, the distance is 30 < 40, which counts as in range.
	 */
	public boolean isInLineOfSightAttack() {
		if ((Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (getWidth() )) )
			return true;

		return false;
	}
	private void attackZombie() {

		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);

	}

	@Override
	public void reset() {
		
	}
	
	@Override
	public boolean setHealth(int strike, int effectId, int effectSize, boolean returnfromAliveState) {
		// a miner walking underground cannot be hit
		if(getState() != 3){
			// returnfromAliveState is always passed on as false, and only state 3 skips the
			// superclass.
			return super.setHealth(strike,effectId,effectSize,false);
		}
		return false;
	}
	
	/**
	 * Returns instance of GTantra for this zombie
	 * 
	 * @return gtMiner
	 */
	public static GTantra getGtMiner() {
		// Loads the same file as load(), so whichever runs first creates the shared instance.
		if (gtMiner == null) {
			gtMiner = new GTantra();
			gtMiner.Load("miner.GT", GTantra.getFileByteData("/miner.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		return gtMiner;
	}
	
	/**
	 * Returns instance of EffectGroup for this zombie
	 * 
	 * @return effectGroupMiner
	 */
	public static EffectGroup getEffectGroupMiner() {
		// This is null until some miner's load() has run, and again after unloading.
		return effectGroupMiner;
	}

	
	@Override
	public void effectOver(Effect effect) {
		// Resetting makes the attack effect loop, so the hero is hit once per completed cycle for
		// as long as the state stays 2.
		effect.reset();
		attackZombie();

	}

	@Override
	public void effectTimeFrameChanged(int frame, Effect effect) {
		
	}
	/**
	 * Returns the zombie type id
	 * 
	 * @return the miner type id
	 */
	public int getZombieTypeId() {
		return 1024;
	}
}
