/*
 * Drives one playable gunner hero: it loads the gunner sprite data and effect group once into
 * static fields, then draws and updates the hero per state id (0 stand, 1 walk, 2 attack, 3 roll,
 * 4 power-up) and facing direction. update() advances the range-attack wait counter and, in state
 * 4, runs the power-up chosen by the static POWER_UP_TYPE. The effects registered in load() call
 * back effectOver and effectTimeFrameChanged, which fire bullets, apply near damage and return the
 * hero to walk or stand. POWER_UP_TYPE must be set before construction and load(), and load() must
 * run before reset(), which reads an effect that load() assigns.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.HelpIndicationDirection;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallStop;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import java.util.Vector;

/**
 * Registers itself as listener on the attack and roll effects, so those effects drive its bullet
 * firing and state changes through the two callbacks at the end of the class.
 */
public class HeroGunner extends Heros implements EffectListener{

    /**
     * Power-up codes used as switch cases; the code plus one also indexes
     * Constant.STR_POWERUP_UPDATE_LEVELS, whose character 0 holds the hero's own level.
     */
    public static final byte POWERUP_TYPE_AIR_STRIKE = 0;
    public static final byte POWERUP_TYPE_CUTTER = 1;
    public static final byte POWERUP_TYPE_JETPACK = 2;
    public static final byte POWERUP_TYPE_LASER = 3;
    public static final byte POWERUP_TYPE_BIG_BOOM = 4;
    
    /**
     * Static, so every HeroGunner shares one selected power-up; the constructor, loadPowerUps,
     * update, paint, getWidth, setHealth and powerStarSound all read it.
     */
    public static int POWER_UP_TYPE;
    
    public static ImageLoadInfo iconPowerUp;
    
    /**
     * Frame ids passed to gtGunner.getCollisionRect to get the muzzle offset for small-gun bullets
     * and for big-gun shots.
     */
    public static final int FRAME_ID_ATTACK_SMALL_GUN = 35;
    public static final int FRAME_ID_ATTACK_BIG_GUN= 36;
    
    /**
     * Number of updates after an attack effect ends during which a range attack still shows the
     * idle or walk pose; getWaitTimeAttackedMain also reports it for range attacks.
     */
    private static final int WAIT_ATTACK =4;
    
    /**
     * Animation indices into animGroupGunner; paint draws the left-facing walk with the right walk
     * animations and a flip flag.
     */
    public static final int ANIM_ID_RIGHT_ATTACKED = 2;
    public static final int ANIM_ID_RIGHT_ROLL = 4;
    public static final int ANIM_ID_RIGHT_STAND = 6;
    public static final int ANIM_ID_RIGHT_WALK_LOWER_BODY = 22;
    public static final int ANIM_ID_RIGHT_WALK_UPPER_BODY = 23;
    public static final int ANIM_ID_LEFT_ATTACKED = 12;
    public static final int ANIM_ID_LEFT_ROLL = 14;
    public static final int ANIM_ID_LEFT_STAND = 16;
    public static final int ANIM_ID_LEFT_WALK = 10;
    
    /**
     * Effect indices into effectGroupGunner for power-up visuals; loadPowerUps copies the left and
     * right pair for the current type into effect_id_powerup_left and effect_id_powerup_right.
     */
    public static final int EFFECT_ID_POWERUP_RIGHT_BIG_BOOM = 1;
    public static final int EFFECT_ID_POWERUP_RIGHT_JETPACK = 3;
    public static final int EFFECT_ID_POWERUP_JETPACK_SMOKE = 14;
    public static final int EFFECT_ID_POWERUP_RIGHT_LASER = 18;
    
    public static final int EFFECT_ID_POWERUP_LEFT_BIG_BOOM = 8;
    public static final int EFFECT_ID_POWERUP_LEFT_JETPACK = 10;
    public static final int EFFECT_ID_POWERUP_LEFT_LASER = 19;
    
    /**
     * Used as a time-frame id (the frame on which a gun or big boom fires) and also as an effect
     * index in the effectTimeFrameChanged switch.
     */
    public static final int EFFECT_INDEX_ID_ATTACK_SMALL_AND_BIG_GUN =1;
    /**
     * Time frame of the laser effect during which the laser deals damage; also listed as an effect
     * index in the muzzle switch.
     */
    public static final int EFFECT_INDEX_ID_POWERUP_LESAR =5;
    
    /**
     * Set to -1 for air strike and cutter, which have no power-up effect; paint then draws the
     * stand pose, and load skips resetting the power-up effects.
     */
    private int effect_id_powerup_right;
    private int effect_id_powerup_left;
    
    /**
     * Smoke offset read from shape 220 in load, only when a power-up effect exists; paint uses it
     * only for the jetpack and mirrors its x by facing.
     */
    ERect posSmoke;
    /**
     * Incremented on every update, set to 1 when any listened effect ends and zeroed in reset;
     * compared with WAIT_ATTACK in paint.
     */
    private int couterWaitAttacke;
    private Effect effectAttackNearSmallGunRight;
    private Effect effectAttackRangeSmallGunRight;
    private Effect effectAttackWalkRangeSmallGunRight;
    private Effect effectRollRight;
    private Effect effectAttackNearSmallGunLeft;
    private Effect effectAttackRangeSmallGunLeft;
    private Effect effectAttackWalkRangeSmallGunLeft;
    private Effect effectRollLeft;
    /**
     * Flight height of the jetpack, scaled from 100 units; ascent and descent move it in steps of
     * one tenth.
     */
    private int heightOfJetPackFlying;
    /**
     * Number of counter values spent climbing at the start and descending at the end of the
     * jetpack flight.
     */
    private final int WAIT_TIME_JETPACK_UP_DOWN = 10;
    
    /**
     * Per-instance animation state over the shared sprite data, so each hero keeps its own frame
     * indices.
     */
    private GAnimGroup animGroupGunner;
    /**
     * Static and loaded lazily, so all instances share one copy of the sprite data and the effect
     * group.
     */
    private static GTantra gtGunner;
    private static EffectGroup effectGroupGunner;

	/**
	 * Stats are the base value for hero index 2 plus the upgrade for the level held in character 0
	 * of the level string.
	 */
	public HeroGunner() {
		super();
		heightOfJetPackFlying = Constant.portSingleValueOnHeight(100);
		// Parses one character; for example '3' gives level 3, while a non-digit character makes
		// Integer.parseInt throw NumberFormatException.
		int powerUPLevel = Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));
		healthBasic = health = AbilitiesOfCharecterManagement.heroHealth(2) +AbilitiesOfCharecterManagement.heroHelthUpdate(2, powerUPLevel);
		damageRange = AbilitiesOfCharecterManagement.heroDamageRange(2) + AbilitiesOfCharecterManagement.heroDamageRangeUpdate(2 , powerUPLevel);
		damageNear = AbilitiesOfCharecterManagement.heroDamageNear(2) + AbilitiesOfCharecterManagement.heroDamageNearUpdate(2 , powerUPLevel);
		// The refill wait depends on POWER_UP_TYPE as it stands at construction time and is not
		// recomputed in reset.
		WAIT_TIME_REFILL_POWERUP = AbilitiesOfCharecterManagement.heroPowerUpReFillWaitTime(2, POWER_UP_TYPE);
		y= Constant.Y_HERO;
	}
	
	/**
	 * Restores counters and full health before a new run; must follow load(), because the last
	 * lines read an effect that load() assigns.
	 */
	@Override
	public void reset() {
		counterPowerUpRefill=0;
		counterPowerUpsAttacked = 0;
		int powerUPLevel = Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));
		healthBasic = health = AbilitiesOfCharecterManagement.heroHealth(2) +AbilitiesOfCharecterManagement.heroHelthUpdate(2, powerUPLevel);
		// The fields set below come after super.reset(), so their values are the ones left in
		// place when reset returns.
		super.reset();
		couterWaitAttacke = 0;
		// getWidth depends on the current state; with the jetpack active in state 4 it returns the
		// width of frame 28 instead of frame 0.
		widhtNearAttack = getWidth();
		// The near-attack wait equals the length of the right near-attack effect; this throws
		// NullPointerException if load() has not yet set that effect.
		waitTimeAttackedMain = effectAttackNearSmallGunRight.getMaxFrame();
		counterAttackedMain = 0;
	}

	/**
	 * The sprite data and effect group load only once across instances, but a new animation group
	 * is built on every call; exceptions are printed and swallowed, leaving the affected fields
	 * unset.
	 */
	@Override
	public void load() {
	    
	    if(gtGunner == null) {
	    	gtGunner = new GTantra();
			gtGunner.Load("gunner.GT", GTantra.getFileByteData("/gunner.GT", ZombieBustersSquadMidlet.getInstance()), true);
	    }
	    animGroupGunner = new GAnimGroup( gtGunner );
		try {
		    if(effectGroupGunner == null) {
		        // gtGunner is registered as resource 0 before the effect data is parsed.
		        ResourceManager.getInstance().setGTantraResource(0, gtGunner );
		        effectGroupGunner = Util.loadEffect(GTantra.getFileByteData("/gunner.effect", ZombieBustersSquadMidlet.getInstance()));
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
		    // Runs first so effect_id_powerup_left is already chosen when the check below reads
		    // it.
		    loadPowerUps();

			// Right-facing effects use indices 0, 20, 4 and 2 and left-facing ones 7, 21, 11 and
			// 9; indices 0, 7, 20 and 21 are the small-gun cases in effectTimeFrameChanged.
			effectAttackRangeSmallGunRight = effectGroupGunner.getEffect(0);
			effectAttackRangeSmallGunRight.setListener(this);
			effectAttackRangeSmallGunRight.reset();
			effectAttackWalkRangeSmallGunRight = effectGroupGunner.getEffect(20);
			effectAttackWalkRangeSmallGunRight.setListener(this);
			effectAttackWalkRangeSmallGunRight.reset();
			effectAttackNearSmallGunRight = effectGroupGunner.getEffect(4);
			effectAttackNearSmallGunRight.setListener(this);
			effectAttackNearSmallGunRight.reset();
			effectRollRight = effectGroupGunner.getEffect(2);
			effectRollRight.setListener(this);
			effectRollRight.reset();
			effectAttackRangeSmallGunLeft = effectGroupGunner.getEffect(7);
			effectAttackRangeSmallGunLeft.setListener(this);
			effectAttackRangeSmallGunLeft.reset();
			effectAttackWalkRangeSmallGunLeft = effectGroupGunner.getEffect(21);
			effectAttackWalkRangeSmallGunLeft.setListener(this);
			effectAttackWalkRangeSmallGunLeft.reset();
			effectAttackNearSmallGunLeft = effectGroupGunner.getEffect(11);
			effectAttackNearSmallGunLeft.setListener(this);
			effectAttackNearSmallGunLeft.reset();
			effectRollLeft = effectGroupGunner.getEffect(9);
			effectRollLeft.setListener(this);
			effectRollLeft.reset();
			// True for jetpack, laser and big boom; the smoke shape and smoke effect are prepared
			// for all three even though paint uses them only for the jetpack.
			if(effect_id_powerup_left!= -1){
			     effectGroupGunner.getEffect(effect_id_powerup_left).reset();
			     effectGroupGunner.getEffect(effect_id_powerup_right).reset();
			     posSmoke = (ERect)Util.findShape(effectGroupGunner, 220);
			     effectGroupGunner.getEffect(EFFECT_ID_POWERUP_JETPACK_SMOKE).reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same lazy load as in load(), for callers that need the sprite data before or without an
	 * instance.
	 */
	public static GTantra getGtGunner() {
	    if(gtGunner == null) {
        	gtGunner = new GTantra();
    		gtGunner.Load("gunner.GT", GTantra.getFileByteData("/gunner.GT", ZombieBustersSquadMidlet.getInstance()), true);
        }
	    return gtGunner;
    }
	
	/**
	 * Reads the level at character POWER_UP_TYPE+1, so the jetpack (2) reads character 3; each
	 * case sets damage and hit wait as base plus upgrade. A type outside 0 to 4 matches no case
	 * and leaves the earlier values in place.
	 */
	private void loadPowerUps() {
	     int powerUPLevel = Integer.parseInt(""+Constant.STR_POWERUP_UPDATE_LEVELS.charAt(POWER_UP_TYPE+1));
	    switch (POWER_UP_TYPE) {
	    case POWERUP_TYPE_AIR_STRIKE:
	        effect_id_powerup_left = -1;
            effect_id_powerup_right = -1;
            damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(2, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(2, POWER_UP_TYPE, powerUPLevel);
            waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate( 2, POWER_UP_TYPE, powerUPLevel);
            isPowerUpsMoving = false;
            break;
        case POWERUP_TYPE_CUTTER:
            effect_id_powerup_left = -1;
            effect_id_powerup_right = -1;
            damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(2, POWER_UP_TYPE, powerUPLevel);
            waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate( 2, POWER_UP_TYPE, powerUPLevel);
            isPowerUpsMoving = false;
            break;
        case POWERUP_TYPE_JETPACK:
            effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_JETPACK;
            effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_JETPACK;
            damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(2, POWER_UP_TYPE,powerUPLevel);
            waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate( 2, POWER_UP_TYPE, powerUPLevel);
            // Only the jetpack is marked as a moving power-up.
            isPowerUpsMoving =true;
            break;
        case POWERUP_TYPE_LASER:
            effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_LASER;
            effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_LASER;
            damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(2, POWER_UP_TYPE,powerUPLevel);
            waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate( 2, POWER_UP_TYPE, powerUPLevel);
            isPowerUpsMoving =false;
            break;
        case POWERUP_TYPE_BIG_BOOM:
            effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_BIG_BOOM;
            effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_BIG_BOOM;
            damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(2, POWER_UP_TYPE,powerUPLevel);
            waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(2, POWER_UP_TYPE)+AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate( 2, POWER_UP_TYPE, powerUPLevel);
            isPowerUpsMoving =false;
            break;
        }
        
    }
	
	   /**
	    * Draws the health bar with the caller's paint first, then picks one animation or effect
	    * from facing and state id, and ends with the superclass drawing.
	    */
	   @Override
    public void paint(Canvas   canvas, Paint paint) {
	    com.garlevel.util.Util.drawHelthHeroBar(canvas, x, y, getWidth(), getHeight(), health , healthBasic , paint);
       if(isHealthLowPaintTint() || isDamegeEffectActive){
       	// Only the local reference is replaced, so the health bar above keeps the untinted paint.
       	paint = getPaitTintGlow();
       }
	    if(isDirectionLeft){
	        switch (getStateId()) {
            case 3: // roll
                effectRollLeft.paint(canvas, x , Constant.Y_HERO, false, paint);
                break;
            case 4: // power-up
                // The smoke is drawn before the power-up effect so that it lies beneath it; facing
                // left subtracts the smoke x offset to mirror it.
                if(POWER_UP_TYPE == POWERUP_TYPE_JETPACK){
                    effectGroupGunner.getEffect(EFFECT_ID_POWERUP_JETPACK_SMOKE).paint(canvas, x - posSmoke.getX(), y + posSmoke.getY(),true,paint);
                }
                if(effect_id_powerup_left!=-1)
                    effectGroupGunner.getEffect(effect_id_powerup_left).paint(canvas, x, y, true,paint);
                else{
                    animGroupGunner.getAnim(ANIM_ID_LEFT_STAND).render(canvas, x, Constant.Y_HERO, 0, true,paint);
                }
                break;
            case 0: // stand
                animGroupGunner.getAnim(ANIM_ID_LEFT_STAND).render(canvas, x, Constant.Y_HERO, 0, true,paint);
                break;
            // Facing left reuses the right walk animations with flag 1; the upper body is forced
            // to the lower body's frame so both halves stay in step.
            case 1: // walk
                animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_LOWER_BODY).render(canvas, x, Constant.Y_HERO, 1, true,paint);
                int frameId = animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_LOWER_BODY).getCurrentFrameIndex();
                animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_UPPER_BODY).setCurrentFrameIndex(frameId);
                animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_UPPER_BODY).render(canvas, x, Constant.Y_HERO, 1, true,paint);
                break;
            case 2: // attack
                // After an effect ends, couterWaitAttacke is 1 and update raises it to 2, 3, 4,
                // then 5; the idle pose shows while it is 4 or less, and the firing effect from 5
                // on.
                if(isAttackedRange){
                    if(MouseActionOnMultiTouch.isWalkingActive()){
                        animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_LOWER_BODY).render(canvas, x, Constant.Y_HERO, 1, true,paint);
                         if(couterWaitAttacke > WAIT_ATTACK   ){
                             effectAttackWalkRangeSmallGunLeft.paint(canvas, x, Constant.Y_HERO, false,  paint);
                         }else{
                             animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_UPPER_BODY).render(canvas, x, Constant.Y_HERO, 1, true,paint);
                         }
                    }else{
                        if(couterWaitAttacke > WAIT_ATTACK  ){
                            effectAttackRangeSmallGunLeft.paint(canvas, x, Constant.Y_HERO, false,  paint);
                        }else{
                            animGroupGunner.getAnim(ANIM_ID_LEFT_STAND).render(canvas, x, Constant.Y_HERO, 0, true,paint);
                        }
                    }
                  
                }else{
                    // The near attack shows only its effect; the damage is applied by effectOver
                    // when this effect ends.
                    effectAttackNearSmallGunLeft.paint(canvas, x, Constant.Y_HERO, false,  paint);
                }
                break;
            }
	    }else{
	        switch (getStateId()) {
	        case 3: // roll
	            effectRollRight.paint(canvas, x , Constant.Y_HERO, false, paint);
	            break;
	        case 4: // power-up
	            if(POWER_UP_TYPE == POWERUP_TYPE_JETPACK){
	                effectGroupGunner.getEffect(EFFECT_ID_POWERUP_JETPACK_SMOKE).paint(canvas, x +posSmoke.getX(), y + posSmoke.getY(),true,paint);
	            }
	            if(effect_id_powerup_right != -1)
	                effectGroupGunner.getEffect(effect_id_powerup_right).paint(canvas, x, y, true,paint);
	            else
	                animGroupGunner.getAnim(ANIM_ID_RIGHT_STAND).render(canvas, x, Constant.Y_HERO, 0, true,paint);
	            break;
	        case 0: // stand
	            animGroupGunner.getAnim(ANIM_ID_RIGHT_STAND).render(canvas, x, Constant.Y_HERO, 0, true,paint);
	            break;
	        case 1: // walk
                animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_LOWER_BODY).render(canvas, x, Constant.Y_HERO, 0, true,paint);
                int frameId = animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_LOWER_BODY).getCurrentFrameIndex();
                animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_UPPER_BODY).setCurrentFrameIndex(frameId);
                animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_UPPER_BODY).render(canvas, x, Constant.Y_HERO, 0, true,paint);
	            break;
	        case 2: // attack
	           
	            // Mirrors the left-facing branch using flag 0 and the right-facing effects.
	            if(isAttackedRange){
	                if(MouseActionOnMultiTouch.isWalkingActive()){ 
	                    animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_LOWER_BODY).render(canvas, x, Constant.Y_HERO, 0, true,paint);
	                     if(couterWaitAttacke > WAIT_ATTACK ){
	                         effectAttackWalkRangeSmallGunRight.paint(canvas, x, Constant.Y_HERO, false,  paint);
	                     }else{
	                         animGroupGunner.getAnim(ANIM_ID_RIGHT_WALK_UPPER_BODY).render(canvas, x, Constant.Y_HERO, 0, true,paint);
	                     }
	                 }else{
	                     if(couterWaitAttacke > WAIT_ATTACK  ){
	                         effectAttackRangeSmallGunRight.paint(canvas, x, Constant.Y_HERO, false,  paint);
	                     }else{
	                         animGroupGunner.getAnim(ANIM_ID_RIGHT_STAND).render(canvas, x, Constant.Y_HERO, 0, true,paint);
	                     }
	                 }
	            }else{
	                    effectAttackNearSmallGunRight.paint(canvas, x, Constant.Y_HERO, false,  paint);
	            }
	            break;
	        }
	    }
	    super.paint(canvas,paint);
	}

	/**
	 * Does nothing; the static sprite data and effect group stay loaded for later instances.
	 */
	@Override
	public void unload() {
	}

	@Override
	public void update() {
	    // Advanced before any state handling, including the early returns below.
	    couterWaitAttacke++;
	    if(stateId == 4){
	        switch (POWER_UP_TYPE) {
	        // Air strike and cutter are one-shot: they spawn once, zero the power-up counter,
	        // leave state 4 at once and return, which skips super.update for this frame.
	        case POWERUP_TYPE_AIR_STRIKE:
	            BulletGeneretor.addBombAirStrike(damagePowerUp);
                counterPowerUpsAttacked =0;
                if(MouseActionOnMultiTouch.isWalkingActive())
                    setStateId(1);
                else
                    setStateId(0);
	            return;
	        case POWERUP_TYPE_CUTTER:
	            BulletGeneretor.addCutter(damagePowerUp);
	            counterPowerUpsAttacked =0;
	            if(MouseActionOnMultiTouch.isWalkingActive())
	                setStateId(1);
	            else
	                setStateId(0);
	            return;
            case POWERUP_TYPE_JETPACK:
                    // The direction hint is hidden during flight and shown again only in the
                    // descent phase.
                    HelpIndicationDirection.IS_VISIBLE = false;
                    // With a height of 100 each step is 10: the first 10 counter values lift y by
                    // 10 each, clamped at Y_HERO-100, and values above the wait minus 10 lower it,
                    // clamped at Y_HERO. With a height of 95 the integer step is 9, and the clamps
                    // still bound both ends.
                    if(counterPowerUpsAttacked>(waitTimePowerUpsAttacked-WAIT_TIME_JETPACK_UP_DOWN)){
                        y += heightOfJetPackFlying/WAIT_TIME_JETPACK_UP_DOWN;
                        y = y > Constant.Y_HERO ? Constant.Y_HERO : y;
                        HelpIndicationDirection.IS_VISIBLE = true;
                        // Stops the looping sound started in powerStarSound two counts before the
                        // flight ends.
                        if(counterPowerUpsAttacked == waitTimePowerUpsAttacked-2)
                        SoundManager.getInstance().stopSound(SoundManager.SOUND_JETPACK);
                    }else if(counterPowerUpsAttacked <WAIT_TIME_JETPACK_UP_DOWN){
                        y -= heightOfJetPackFlying/WAIT_TIME_JETPACK_UP_DOWN;
                        y = y < (Constant.Y_HERO-heightOfJetPackFlying) ? (Constant.Y_HERO-heightOfJetPackFlying) : y; 
                    }
                    // Moves y up or down by one on alternate counts to give a bob.
                    if(counterPowerUpsAttacked%2 == 0)
                        y--;
                    else
                        y++;
                    // Shape 218 gives the gun offset; a jetpack bullet spawns on every update in
                    // this state, mirrored in x by facing.
                    ERect erect = (ERect) Util.findShape(effectGroupGunner, 218);
                    if(isDirectionLeft)
                        BulletGeneretor.addBulletJetPack(x-erect.getX(), y+erect.getY(), damagePowerUp);
                    else
                        BulletGeneretor.addBulletJetPack(x+erect.getX(), y+erect.getY(), damagePowerUp);
                break;
            case POWERUP_TYPE_LASER:
                // Both the left and the right effect are checked, so the laser deals damage
                // whichever way the hero faces.
                if(effectGroupGunner.getEffect(effect_id_powerup_left).getTimeFrameId() == EFFECT_INDEX_ID_POWERUP_LESAR || effectGroupGunner.getEffect(effect_id_powerup_right ).getTimeFrameId() == EFFECT_INDEX_ID_POWERUP_LESAR){
                    erect = (ERect) Util.findShape(effectGroupGunner, 539);
                    for(int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size()-1;i>=0;i--){
                        Zombie e = (Zombie)ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
                        if(e.getHealth()>0){
                            // Zombie x is turned into screen space by subtracting X_CAM and
                            // centred by half its width; the laser box ends at x when facing left
                            // and starts at x otherwise, with its bottom at y.
                            if( (isDirectionLeft && com.garlevel.util.Util.isRectCollision(e.getX()-Constant.X_CAM-(e.getWidth()>>1), e.getY(), e.getWidth(), e.getHeight(),
                                    x-erect.getWidth(), y-erect.getHeight(), erect.getWidth(), erect.getHeight())) ||
                                    (!isDirectionLeft && com.garlevel.util.Util.isRectCollision(e.getX()-Constant.X_CAM-(e.getWidth()>>1), e.getY(), e.getWidth(), e.getHeight(),
                                            x, y-erect.getHeight(), erect.getWidth(), erect.getHeight()))){
                                e.setHealth(damagePowerUp, 1, 0, false);
                            }
                        }
                    }
                    // damage obstacles in the laser's range
                    isObstacleThereCollide(erect);
                }else if(effectGroupGunner.getEffect(effect_id_powerup_left).isEffectOver() || effectGroupGunner.getEffect(effect_id_powerup_right).isEffectOver()){
                    counterPowerUpsAttacked =0;
                    if(MouseActionOnMultiTouch.isWalkingActive())
                        setStateId(1);
                    else
                        setStateId(0);
                    effectGroupGunner.getEffect(effect_id_powerup_left).reset();
                    effectGroupGunner.getEffect(effect_id_powerup_right).reset();
                }
                break;
            case POWERUP_TYPE_BIG_BOOM:
                // At time frame 1 a bomb spawns at the big-gun muzzle offset; only rect[0]
                // (horizontal) and rect[1] (vertical) are used.
                if(effectGroupGunner.getEffect(effect_id_powerup_left).getTimeFrameId() == EFFECT_INDEX_ID_ATTACK_SMALL_AND_BIG_GUN || effectGroupGunner.getEffect(effect_id_powerup_right ).getTimeFrameId() == EFFECT_INDEX_ID_ATTACK_SMALL_AND_BIG_GUN){
                    int []rect = new int[4];
                    rect = gtGunner.getCollisionRect(HeroGunner.FRAME_ID_ATTACK_BIG_GUN, rect, 0);
                    if(isDirectionLeft)
                        BulletGeneretor.addBigBomb(x-rect[0], y-getHeight()-rect[1] ,damagePowerUp);
                    else
                        BulletGeneretor.addBigBomb(x+rect[0], y-getHeight()-rect[1] ,damagePowerUp);
                }else if(effectGroupGunner.getEffect(effect_id_powerup_left).isEffectOver() || effectGroupGunner.getEffect(effect_id_powerup_right).isEffectOver()){
                    counterPowerUpsAttacked =0;
                    if(MouseActionOnMultiTouch.isWalkingActive())
                        setStateId(1);
                    else
                        setStateId(0);
                    effectGroupGunner.getEffect(effect_id_powerup_left).reset();
                    effectGroupGunner.getEffect(effect_id_powerup_right).reset();
                }
                break;
            }
	    }
	    // Reached for every state except the one-shot air strike and cutter paths.
	    super.update();
	}
	   
    /**
     * Returns nothing: it applies damagePowerUp to each wall that is not a WallStop and whose
     * middle half overlaps the laser box. For a wall 80 wide the box starts 20 in and is 40 wide.
     */
    public void isObstacleThereCollide(ERect erect){
        Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
        for(int i = walls.size()-1;i>=0;i--){
            
            IWall wall = walls.elementAt(i);
            if(wall instanceof WallStop){
                //This are not for destroying
            }else{
                if( (isDirectionLeft && com.garlevel.util.Util.isRectCollision(wall.getX()+(wall.getWidth()>>2)-Constant.X_CAM, wall.getY(), wall.getWidth()>>1, wall.getHeight(),
                        x-erect.getWidth(), y-erect.getHeight(), erect.getWidth(), erect.getHeight())) ||
                        (!isDirectionLeft && com.garlevel.util.Util.isRectCollision(wall.getX()+(wall.getWidth()>>2)-Constant.X_CAM, wall.getY(), wall.getWidth()>>1, wall.getHeight(),
                                x, y-erect.getHeight(), erect.getWidth(), erect.getHeight()))){
                     wall.setHealth(damagePowerUp);
                }
            }
           
        }
    }

	/**
	 * Called when a listened effect ends: near damage lands at the end of the near attack, attack
	 * and roll states return to walk or stand, and the effect is reset so it can replay.
	 */
	@Override
	public void effectOver(Effect e) {
	    if(stateId == 2 && !isAttackedRange)
	        attackOnZombiesNear();
        if(isAttackActive() && (isOnAttacked || stateId == 3 || stateId == 2)){
            isOnAttacked = false;
            if(MouseActionOnMultiTouch.isWalkingActive())
                setStateId(1);
            else
                setStateId(0);
        }
        // Restarts the range-attack idle wait that paint compares with WAIT_ATTACK.
        couterWaitAttacke =1;
        e.reset();
	}

	/**
	 * Fires one bullet when a range-attack effect reaches time frame 1. Effects 0, 7, 20 and 21
	 * use the small-gun muzzle, 1 and 5 the big-gun muzzle, and any other index leaves rect at
	 * zeros, so the bullet starts at x. The bullet height is taken from Y_HERO, not y.
	 */
	@Override
	public void effectTimeFrameChanged(int frameId, Effect e) {
	    if(stateId == 2  && isAttackedRange && frameId == EFFECT_INDEX_ID_ATTACK_SMALL_AND_BIG_GUN)
	    {
	        int []rect = new int[4];
            switch (e.getIndex()) {
            case 0:
            case 7:
            case 20:    
            case 21:    
                rect = gtGunner.getCollisionRect(HeroGunner.FRAME_ID_ATTACK_SMALL_GUN, rect, 0);
                break;
            case EFFECT_INDEX_ID_ATTACK_SMALL_AND_BIG_GUN:
            case EFFECT_INDEX_ID_POWERUP_LESAR:
                rect = gtGunner.getCollisionRect(HeroGunner.FRAME_ID_ATTACK_BIG_GUN, rect, 0);
                break;
            }
          
            SoundManager.getInstance().playSound(SoundManager.SOUND_BULLET_FIRE);
            if(isDirectionLeft)
                BulletGeneretor.addBullet(x-rect[0], Constant.Y_HERO-getHeight()-rect[1], damageRange);
            else
                BulletGeneretor.addBullet(x+rect[0], Constant.Y_HERO-getHeight()-rect[1], damageRange);
        }
	}
	/**
	 * Requires gtGunner to be loaded; the jetpack frame width applies only while the jetpack
	 * power-up is active.
	 */
	@Override
	public int getWidth() {
		if(stateId == 4 && POWER_UP_TYPE == HeroGunner.POWERUP_TYPE_JETPACK)
			return gtGunner.getFrameWidth(28);
		else
			return gtGunner.getFrameWidth(0);
	}

	@Override
	public int getHeight() {
		// Always uses frame 0, whatever the state.
		return gtGunner.getFrameHeight(0);
	}
	
	/**
	 * Damages at most one zombie: the living one overlapping the near box (widhtNearAttack wide on
	 * the facing side, hero height tall) that is closest in world x. The distance starts at 1000,
	 * so a match 1000 or more away is ignored, and ties keep the earlier list entry. If none is
	 * found, obstacles are attacked instead.
	 */
	public void attackOnZombiesNear(){
	    SoundManager.getInstance().playSound(SoundManager.SOUND_GUNNER_NEAR_HIT);
	    int distance = 1000;
	    Zombie e = null;
	    for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
            Zombie enemy = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
            if(enemy.getHealth()>0){
                if( (isDirectionLeft  && com.garlevel.util.Util.isRectCollision(enemy.getX()-Constant.X_CAM-(enemy.getWidth()>>1), enemy.getY(), enemy.getWidth(), enemy.getHeight(),
                        x-widhtNearAttack, y-getHeight(), widhtNearAttack, getHeight())) ||
                        (!isDirectionLeft && com.garlevel.util.Util.isRectCollision(enemy.getX()-Constant.X_CAM-(enemy.getWidth()>>1), enemy.getY(), enemy.getWidth(), enemy.getHeight(),
                                x, y-getHeight(), widhtNearAttack, getHeight()))){
                            // x is converted to world space by adding X_CAM before it is compared
                            // with the zombie's world x.
                            if( distance > Math.abs(x+Constant.X_CAM -enemy.getX()) ){
                                distance = Math.abs(x+Constant.X_CAM -enemy.getX());
                                e = enemy;
                            }
                }
            }
        }
	    if(e != null)
	        e.setHealthNearDamage(damageNear, 1, 0);
	    else
	        attackObstacleThereCollideNear();
	}

    /**
     * Returns null until some instance has run load().
     */
    public static EffectGroup getEffectGroupGunner() {
        return effectGroupGunner;
    }

    @Override
    public int getWaitTimePowerUp() {
        return WAIT_TIME_REFILL_POWERUP;
    }

    @Override
    public int getCounterPowerUpRefill() {
        return counterPowerUpRefill;
    }

    /**
     * Range attacks report WAIT_ATTACK (4); near attacks report the near-effect length set in
     * reset. It pairs with getCounterAttackedMain.
     */
    @Override
    public int getWaitTimeAttackedMain() {
        if(isAttackedRange){
            return getWaitAttack();
        }
        return waitTimeAttackedMain;
    }

    /**
     * Mirrors getWaitTimeAttackedMain, returning couterWaitAttacke for range attacks and
     * counterAttackedMain otherwise.
     */
    @Override
    public int getCounterAttackedMain() {
        if(isAttackedRange){
            return getCouterWaitAttacke();
        }
        return counterAttackedMain;
    }

    public int getCouterWaitAttacke() {
        return couterWaitAttacke;
    }
    
    /**
     * Air strike and cutter play no start sound; the jetpack sound loops until update stops it
     * near the end of the flight.
     */
    @Override
    public void powerStarSound() {
        switch (HeroGunner.POWER_UP_TYPE) {
        case HeroGunner.POWERUP_TYPE_AIR_STRIKE:  
            break;
        case HeroGunner.POWERUP_TYPE_CUTTER:
            break;
        case HeroGunner.POWERUP_TYPE_JETPACK:
            SoundManager.getInstance().playSound(SoundManager.SOUND_JETPACK, true);
            break;
        case HeroGunner.POWERUP_TYPE_LASER:
            SoundManager.getInstance().playSound(SoundManager.SOUND_LASER);
            break;
        case HeroGunner.POWERUP_TYPE_BIG_BOOM:
            SoundManager.getInstance().playSound(SoundManager.SOUND_BIG_BOOM);
            break;
        }
    }
    
    @Override
    public void setHealth(int health, int characterNo) {
        // Damage is ignored while the jetpack power-up is active.
        if(stateId == 4 && HeroGunner.POWER_UP_TYPE == HeroGunner.POWERUP_TYPE_JETPACK)
            return;
        super.setHealth(health, characterNo);
    }

    /**
     * Static accessor for the range-attack wait threshold.
     */
    public static int getWaitAttack() {
        return WAIT_ATTACK;
    }
}
