/*
 * Drives the ninja hero: it loads the shared sprite and effect data once, picks the power-up
 * effects and hit rectangles from POWER_UP_TYPE, paints the effect that matches state and facing,
 * and deals damage from effect-engine callbacks. States used here are 0 stand, 1 walk, 2 attack, 3
 * roll and 4 power-up. update() advances timers and picks near or range attacks, while
 * effectTimeFrameChanged and effectOver fire on chosen frames to hit zombies and walls and to move
 * between states. load() must run before reset(), paint(), getWidth() or getHeight(), because all
 * of them read the static gtNinja and effectGroupNinja.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallStop;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;
import com.garlevel.zombiebusterssquad.zombie.Zombie;
import com.garlevel.zombiebusterssquad.zombie.ZombieMiner;

import java.util.Vector;

public class HeroNinja extends Heros implements EffectListener {

	/**
	 * Indices into effectGroupNinja passed to getEffect; the listener callbacks compare
	 * effect.getIndex() against them to tell which animation reported a frame or its end.
	 */
	public static final int EFFECT_ID_RIGHT_WALK = 0;
	public static final int EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_1 = 1;
	public static final int EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_2 = 2;
	public static final int EFFECT_ID_RIGHT_ATTACKED_RANGE = 3;

	public static final int EFFECT_ID_POWERUP_RIGHT_WALK_CHOP_CHOP = 4;
	public static final int EFFECT_ID_POWERUP_LEFT_RIGHT_BLADE_FURY = 5;
	public static final int EFFECT_ID_POWERUP_RIGHT_SWORDSMASH = 6;
	public static final int EFFECT_ID_RIGHT_STAND = 7;

	public static final int EFFECT_ID_LEFT_WALK = 8;
	public static final int EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_1 = 9;
	public static final int EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_2 = 10;
	public static final int EFFECT_ID_LEFT_ATTACKED_RANGE = 11;
	public static final int EFFECT_ID_POWERUP_LEFT_WALK_CHOP_CHOP = 12;
	public static final int EFFECT_ID_POWERUP_LEFT_SWORDSMASH = 13;
	public static final int EFFECT_ID_LEFT_STAND = 14;
	public static final int EFFECT_ID_RIGHT_ROLL = 15;
	public static final int EFFECT_ID_LEFT_ROLL = 16;

	public static final int EFFECT_ID_POWERUP_RIGHT_STAND_CHOP_CHOP = 18;
	public static final int EFFECT_ID_POWERUP_LEFT_STAND_CHOP_CHOP = 19;

	public static final int EFFECT_ID_POWERUP_RIGHT_STRIKE = 20;
	public static final int EFFECT_ID_POWERUP_LEFT_STRIKE = 21;

	public static final int EFFECT_ID_POWERUP_RIGHT_SAMURAI_SLASH = 22;
	public static final int EFFECT_ID_POWERUP_LEFT_SAMURAI_SLASH = 23;

	/**
	 * Static, so every HeroNinja shares one sprite set, created lazily by load() or getGtNinja().
	 */
	private static GTantra gtNinja;
	/**
	 * Static and loaded once; load() still resets every effect in it and registers this instance
	 * as listener on each call.
	 */
	private static EffectGroup effectGroupNinja;

	public static ImageLoadInfo iconPowerUp;

	/**
	 * True only for chop chop, whose power-up switches between a stand effect and a walk effect
	 * depending on BackGround.MOVING_ID.
	 */
	private boolean isPowerUpStandAndWalkEffect;
	/**
	 * Power-up effect indices for each facing, chosen by loadPowerUps(); they are equal only for
	 * blade fury, and that equality picks the symmetric hit test in attackPowerUpsOnZombies and
	 * isObstacleThereCollide.
	 */
	private int effect_id_powerup_right, effect_id_powerup_left;

	public static final byte POWERUP_TYPE_CHOP_CHOP = 0;
	public static final byte POWERUP_TYPE_SWARD_SMASH = 1;
	public static final byte POWERUP_TYPE_BLAD_FURRY = 2;
	public static final byte POWERUP_TYPE_STRIKE = 3;
	public static final byte POWERUP_TYPE_SAMURAI_SLASH = 4;

	/**
	 * Static and public, read by the constructor and by loadPowerUps(); changing it takes effect
	 * on effects and hit rectangles only after load() runs again.
	 */
	public static int POWER_UP_TYPE = POWERUP_TYPE_CHOP_CHOP;

	/**
	 * Static, so the alternation between the two near-attack animations is shared by all
	 * instances; effectOver re-rolls it after each near swing.
	 */
	private static boolean isAttackNearType_1 = true;

	/**
	 * Frame numbers of the near-attack effects on which attackOnZombiesNear() deals the blow.
	 */
	public static final int FRAME_INDEX_ATTACK_TYPE_1 = 5;
	public static final int FRAME_INDEX_ATTACK_TYPE_2 = 3;
	/**
	 * Update ticks after a range attack during which paint() shows the stand pose;
	 * couterWaitAttacke must exceed this value before the range animation is drawn again.
	 */
	private static final int WAIT_ATTACK = 8;
	/**
	 * Incremented on every update() and set back to 1 whenever a non-power-up effect ends, so it
	 * counts ticks since the last attack animation finished.
	 */
	private int couterWaitAttacke;
	/**
	 * Frame numbers of the power-up effect that deal damage; null means every reported frame deals
	 * damage.
	 */
	private int[] powerUpEffectFrameIdIndexRectCollision;
	/**
	 * Hit rectangles for the current power-up, looked up by shape id from the effect group; sword
	 * smash uses five, the others one.
	 */
	private ERect[] powerUpsRectCollision;
	/**
	 * Horizontal draw and hit offset from x during a power-up; strike and samurai slash move the
	 * hero's image with it while x itself stays put.
	 */
	private int xAdditional;
	/**
	 * Offset step per reported frame of the samurai slash effect; if it ports to 30 and WIDTH is
	 * 480, the outward leg to 240 takes 8 frames and the return takes 8 more.
	 */
	private int speedSamuraiSlash = Constant.portSingleValueOnWidth(30);
	/**
	 * False on the outward leg of a samurai slash and true on the return leg.
	 */
	private boolean isSamuraiSlashEnd = false;

	/**
	 * Which screen half the strike searches first for its next target; flipped together with
	 * isDirectionLeft on each jump.
	 */
	private boolean isDirectionLeftStrike;

	public HeroNinja() {
		// Takes the upgrade level from character 6 of the level string as one decimal digit; a
		// non-digit there makes Integer.parseInt throw.
		String powerUps_Update_Level = "" + Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6);
		int powerUp_Update_Level = Integer.parseInt(powerUps_Update_Level);

		// Stats are base value plus upgrade bonus for hero index 1, and the same recipe is
		// repeated in reset().
		healthBasic = AbilitiesOfCharecterManagement.heroHealth(1) + AbilitiesOfCharecterManagement.heroHelthUpdate(1, powerUp_Update_Level);
		health = healthBasic;
		y = Constant.Y_HERO;
		damageRange = AbilitiesOfCharecterManagement.heroDamageRange(1) + AbilitiesOfCharecterManagement.heroDamageRangeUpdate(1, powerUp_Update_Level);
		damageNear = AbilitiesOfCharecterManagement.heroDamageNear(1) + AbilitiesOfCharecterManagement.heroDamageNearUpdate(1, powerUp_Update_Level);
		WAIT_TIME_REFILL_POWERUP = AbilitiesOfCharecterManagement.heroPowerUpReFillWaitTime(1, POWER_UP_TYPE);

	}

	@Override
	public void reset() {

		counterPowerUpRefill = 0;
		counterPowerUpsAttacked = 0;
		xAdditional = 0;
		couterWaitAttacke = 0;
		// The near-attack cooldown is the frame count of the left type 1 near effect, so one full
		// swing animation fills it.
		waitTimeAttackedMain = effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_1).getMaxFrame();
		counterAttackedMain = 0;

		String powerUps_Update_Level = "" + Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6);
		int powerUp_Update_Level = Integer.parseInt(powerUps_Update_Level);
		healthBasic = AbilitiesOfCharecterManagement.heroHealth(1) + AbilitiesOfCharecterManagement.heroHelthUpdate(1, powerUp_Update_Level);
		health = healthBasic;

		super.reset();
	}

	@Override
	public void unload() {
	}

	@Override
	public void load() {
		// Same lazy load as getGtNinja(); it runs only while the static is still null.
		if (gtNinja == null) {
			gtNinja = new GTantra();
			gtNinja.Load("ninja.GT", GTantra.getFileByteData("/ninja.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		try {
			// The sprite set is registered at resource slot 0 before the effect data is parsed, as
			// the effect loader reads sprites from there.
			if (effectGroupNinja == null) {
				ResourceManager.getInstance().setGTantraResource(0, gtNinja);
				effectGroupNinja = com.garlevel.effectengine.Util.loadEffect(GTantra.getFileByteData("/ninja.effect", ZombieBustersSquadMidlet.getInstance()));
			}
			// The near-attack reach is the width of a rectangle from the effect data, with a
			// ported 80 as fallback when that width is zero or negative.
			widhtNearAttack = ((ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 904)).getWidth();
			if (widhtNearAttack <= 0) {
				widhtNearAttack = Constant.portSingleValueOnWidth(80);
			}
			// Every effect is rewound to its start on each load, so an animation interrupted in a
			// previous round does not resume midway.
			for (int i = effectGroupNinja.getSize() - 1; i >= 0; i--) {
				effectGroupNinja.getEffect(i).reset();
				if (Resources.getResDirectory() == "mres") {
					effectGroupNinja.getEffect(i).setBgColorCustom(0, 0xffc6c9c6);
				}
			}

			// Must come before the listener registration below, which uses the
			// effect_id_powerup_left and effect_id_powerup_right it sets.
			loadPowerUps();

			// Only these effects report frames and ends to this object; walk, stand and roll
			// effects have no listener, so roll ends are caught by polling in paint().
			effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_1).setListener(this);
			effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_1).setListener(this);

			effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_RANGE).setListener(this);
			effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_2).setListener(this);

			effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_2).setListener(this);
			effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ATTACKED_RANGE).setListener(this);

			effectGroupNinja.getEffect(effect_id_powerup_left).setListener(this);
			effectGroupNinja.getEffect(effect_id_powerup_right).setListener(this);

			effectGroupNinja.getEffect(EFFECT_ID_POWERUP_LEFT_STAND_CHOP_CHOP).setListener(this);
			effectGroupNinja.getEffect(EFFECT_ID_POWERUP_RIGHT_STAND_CHOP_CHOP).setListener(this);

		} catch (Exception e) {
			// Any failure is only printed, so a half-finished load leaves later listener
			// registrations or power-up data unset.
			e.printStackTrace();
		}

	}

	/**
	 * Lets other code get the ninja sprites without creating a hero; it shares the instance that
	 * load() uses.
	 */
	public static GTantra getGtNinja() {
		if (gtNinja == null) {
			gtNinja = new GTantra();
			gtNinja.Load("ninja.GT", GTantra.getFileByteData("/ninja.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		return gtNinja;
	}

	/**
	 * Sets up everything that differs per power-up: effect indices, hit frames, hit rectangles,
	 * damage, duration, and whether the background may keep scrolling.
	 */
	private void loadPowerUps() {
		// Power-up levels sit after the hero level in the same string, so types 0 to 4 read
		// characters 7 to 11.
		String powerUps_Update_Level = "" + Constant.STR_POWERUP_UPDATE_LEVELS.charAt(POWER_UP_TYPE + 7);
		int powerUp_Update_Level = Integer.parseInt(powerUps_Update_Level);

		switch (POWER_UP_TYPE) {
		case POWERUP_TYPE_CHOP_CHOP:

			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_WALK_CHOP_CHOP;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_WALK_CHOP_CHOP;

			powerUpEffectFrameIdIndexRectCollision = null;
			powerUpsRectCollision = new ERect[1];
			powerUpsRectCollision[0] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 904);

			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(1, POWER_UP_TYPE, powerUp_Update_Level);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(1, POWER_UP_TYPE, powerUp_Update_Level);

			isPowerUpsMoving = true;
			isPowerUpStandAndWalkEffect = true;

			break;

		case POWERUP_TYPE_SWARD_SMASH:

			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_SWORDSMASH;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_SWORDSMASH;

			// Damage is dealt only on effect frames 12 to 16, and on each of them all five
			// rectangles are tested.
			powerUpEffectFrameIdIndexRectCollision = new int[] { 12, 13, 14, 15, 16 };
			powerUpsRectCollision = new ERect[5];
			powerUpsRectCollision[0] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 898);
			powerUpsRectCollision[1] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 899);
			powerUpsRectCollision[2] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 900);
			powerUpsRectCollision[3] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 901);
			powerUpsRectCollision[4] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 902);
			// The power-up damage is split five ways because up to five rectangles can hit the
			// same zombie on one frame; for example 100 becomes 20 per overlapping rectangle.
			damagePowerUp = (AbilitiesOfCharecterManagement.heroPowerUpDamage(1, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(1,
					POWER_UP_TYPE, powerUp_Update_Level)) / 5;

			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(1, POWER_UP_TYPE, powerUp_Update_Level);
			isPowerUpsMoving = false;
			isPowerUpStandAndWalkEffect = false;

			com.garlevel.effectengine.Util.findShape(effectGroupNinja, 900).setVisible(false); // removing middle shape
			break;

		case POWERUP_TYPE_BLAD_FURRY:
			// Both facings share one effect, which makes the left and right ids equal and switches
			// the hit tests to the rectangle's own x offset.
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_RIGHT_BLADE_FURY;
			effect_id_powerup_right = EFFECT_ID_POWERUP_LEFT_RIGHT_BLADE_FURY;
			powerUpEffectFrameIdIndexRectCollision = null;
			powerUpsRectCollision = new ERect[1];
			powerUpsRectCollision[0] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 843);

			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(1, POWER_UP_TYPE, powerUp_Update_Level);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(1, POWER_UP_TYPE, powerUp_Update_Level);

			isPowerUpsMoving = true;
			isPowerUpStandAndWalkEffect = false;

			break;

		case POWERUP_TYPE_STRIKE:
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_STRIKE;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_STRIKE;
			// Strike hits only on frames 1 and 2 of each loop; effectOver then moves it to a new
			// target.
			powerUpEffectFrameIdIndexRectCollision = new int[] { 1, 2 };
			powerUpsRectCollision = new ERect[1];
			powerUpsRectCollision[0] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 905);

			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(1, POWER_UP_TYPE, powerUp_Update_Level);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(1, POWER_UP_TYPE, powerUp_Update_Level);
			isPowerUpsMoving = false;
			isPowerUpStandAndWalkEffect = false;

			break;

		case POWERUP_TYPE_SAMURAI_SLASH:

			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_SAMURAI_SLASH;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_SAMURAI_SLASH;

			// Samurai slash damages on every reported frame while effectTimeFrameChanged slides
			// xAdditional out and back.
			powerUpEffectFrameIdIndexRectCollision = null;
			powerUpsRectCollision = new ERect[1];
			powerUpsRectCollision[0] = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 928);

			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(1, POWER_UP_TYPE, powerUp_Update_Level);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(1, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(1, POWER_UP_TYPE, powerUp_Update_Level);

			isPowerUpsMoving = false;
			isPowerUpStandAndWalkEffect = false;
		}

		com.garlevel.effectengine.Util.findShape(effectGroupNinja, 905).setVisible(false); // hide the strike collision rect

	}

	@Override
	public void paint(Canvas canvas, Paint ptFillColor) {
		// The health bar is drawn before the tint is chosen, so it keeps the caller's paint.
		Util.drawHelthHeroBar(canvas, x, y, getWidth(), getHeight(), health, healthBasic, ptFillColor);

		// A low-health or recent-damage state swaps in a glowing tint for every effect drawn
		// below.
		ptFillColor = isHealthLowPaintTint() || isDamegeEffectActive ? getPaitTintGlow() : ptFillColor;

		if (isDirectionLeft) {
			switch (getStateId()) {
			case 0: // stand
				effectGroupNinja.getEffect(EFFECT_ID_LEFT_STAND).paint(canvas, x, Constant.Y_HERO, true, ptFillColor);
				break;
			case 1: // walk
				effectGroupNinja.getEffect(EFFECT_ID_LEFT_WALK).paint(canvas, x, Constant.Y_HERO, true, ptFillColor);
				break;
			case 2: // attack
				// Right after a range shot couterWaitAttacke is 1, so the stand pose is shown for
				// the next WAIT_ATTACK ticks before the range animation plays again.
				if (isAttackedRange) {
					if (couterWaitAttacke > WAIT_ATTACK) {
						effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_RANGE).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);

					} else {
						effectGroupNinja.getEffect(EFFECT_ID_LEFT_STAND).paint(canvas, x, Constant.Y_HERO, true, ptFillColor);

					}
				} else {
					if (isAttackNearType_1) {
						effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_1).paint(canvas, x, Constant.Y_HERO, false,
								ptFillColor);

					} else {
						effectGroupNinja.getEffect(EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_2).paint(canvas, x, Constant.Y_HERO, false,
								ptFillColor);
					}
				}
				break;
			case 3: // roll
				effectGroupNinja.getEffect(EFFECT_ID_LEFT_ROLL).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);
				// The roll effect has no listener, so its end is polled here and paint() itself
				// moves the hero back to walk or stand.
				if (effectGroupNinja.getEffect(EFFECT_ID_LEFT_ROLL).isEffectOver()) {
					effectGroupNinja.getEffect(EFFECT_ID_LEFT_ROLL).reset();
					if (MouseActionOnMultiTouch.isWalkingActive())
						setStateId(1);
					else
						setStateId(0);
				}
				break;
			case 4: // power-up
				// Chop chop picks its stand variant when the background is not moving (MOVING_ID
				// 0) and its walk variant otherwise.
				if (isPowerUpStandAndWalkEffect) {
					if (BackGround.MOVING_ID == 0) {
						effectGroupNinja.getEffect(EFFECT_ID_POWERUP_LEFT_STAND_CHOP_CHOP).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);
					} else {
						effectGroupNinja.getEffect(effect_id_powerup_left).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);
					}

				} else {
					// Moving power-ups are drawn at x + xAdditional so the image follows strike
					// jumps and the samurai slash slide.
					effectGroupNinja.getEffect(effect_id_powerup_left).paint(canvas, x + xAdditional, Constant.Y_HERO, false, ptFillColor);

				}
				break;
			}
		} else {
			switch (getStateId()) {
			case 0: // stand
				effectGroupNinja.getEffect(EFFECT_ID_RIGHT_STAND).paint(canvas, x, Constant.Y_HERO, true, ptFillColor);
				break;
			case 1: // walk
				effectGroupNinja.getEffect(EFFECT_ID_RIGHT_WALK).paint(canvas, x, Constant.Y_HERO, true, ptFillColor);
				break;
			case 2: // attack
				if (isAttackedRange) {
					if (couterWaitAttacke > WAIT_ATTACK) {
						effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ATTACKED_RANGE).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);

					} else {
						effectGroupNinja.getEffect(EFFECT_ID_RIGHT_STAND).paint(canvas, x, Constant.Y_HERO, true, ptFillColor);

					}
				} else {
					if (isAttackNearType_1) {
						effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_1).paint(canvas, x, Constant.Y_HERO, false,
								ptFillColor);

					} else {
						effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_2).paint(canvas, x, Constant.Y_HERO, false,
								ptFillColor);
					}
				}
				break;
			case 3: // roll
				effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ROLL).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);
				if (effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ROLL).isEffectOver()) {
					effectGroupNinja.getEffect(EFFECT_ID_RIGHT_ROLL).reset();
					if (MouseActionOnMultiTouch.isWalkingActive())
						setStateId(1);
					else
						setStateId(0);
				}
				break;
			case 4: // power-up
				if (isPowerUpStandAndWalkEffect) {
					if (BackGround.MOVING_ID == 0) {
						effectGroupNinja.getEffect(EFFECT_ID_POWERUP_RIGHT_STAND_CHOP_CHOP).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);
					} else {
						effectGroupNinja.getEffect(effect_id_powerup_right).paint(canvas, x, Constant.Y_HERO, false, ptFillColor);
					}

				} else {
					effectGroupNinja.getEffect(effect_id_powerup_right).paint(canvas, x + xAdditional, Constant.Y_HERO, false, ptFillColor);

				}
				break;
			}
		}

		super.paint(canvas, ptFillColor);
	}

	/**
	 * Whatever the caller passes, false is stored.
	 */
	@Override
	public void setAttackedRange(boolean isAttackedRange) {
		super.setAttackedRange(false); // the ninja never uses the range attack
	}

	@Override
	public void update() {

		// The damage tint lasts 11 updates: the counter goes up each tick and clears the flag once
		// it passes 10.
		if(isDamegeEffectActive){
			couterDamegeEffect++;
			if(couterDamegeEffect>10){
				isDamegeEffectActive = false;
				couterDamegeEffect =0;
			}
		}
		
		// Cooldown counter stops at the current cap, which is the range wait or the near-attack
		// frame count depending on isAttackedRange.
		if (counterAttackedMain < getWaitTimeAttackedMain()) {
			counterAttackedMain++;
		}

		couterWaitAttacke++;

		switch (stateId) {
		case 0: // stand

			break;
		case 1: // walk
			isHeroCollideWithZombies();

			break;
		case 2: // attack
			// A live zombie that is not in state 3 inside the near reach on the facing side ends
			// the check early; zombie x is turned into screen x by subtracting X_CAM and moved a
			// quarter width toward the hero.
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				if (isDirectionLeft) {
					if (zombie.getHealth() > 0)
						if (zombie.getState() != 3) {
							if (Util.isInRect(x - widhtNearAttack, y, widhtNearAttack, getHeight(), zombie.getX() - Constant.X_CAM
									+ (zombie.getWidth() >> 2), y)) {
								setAttackedRange(false);
								return;
							}

						}
				} else {
					if (zombie.getHealth() > 0)
						if (zombie.getState() != 3) {
							if (Util.isInRect(x, y, widhtNearAttack, getHeight(), zombie.getX() - Constant.X_CAM
									- (zombie.getWidth() >> 2), y)) {
								setAttackedRange(false);
								return;
							}
						}

				}
			}
			// With no zombie in reach the obstacle result is passed on, and setAttackedRange
			// stores false in either case.
			setAttackedRange(isObstacleThereCollideNear());

			break;
		case 4: // power-up
			// Power-up duration is counted in update ticks; non-moving power-ups also force the
			// background to stop each tick.
			counterPowerUpsAttacked++;
			if (!isPowerUpsMoving) {
				BackGround.MOVING_ID = 0;
			}

			// A wait of -1 means no timer, and effectOver ends the power-up after one pass of its
			// effect instead.
			if (waitTimePowerUpsAttacked != -1) {
				// With a wait of 100 the power-up ends on the 101st tick, when the counter first
				// exceeds it; looping sounds are stopped for the two power-ups that started them
				// looping in powerStarSound().
				if (waitTimePowerUpsAttacked < counterPowerUpsAttacked) {
					counterPowerUpsAttacked = 0;
					if (POWER_UP_TYPE == POWERUP_TYPE_BLAD_FURRY) {
						SoundManager.getInstance().stopSound(SoundManager.SOUND_BLADE_FURRY_LOOP);
					} else if (POWER_UP_TYPE == POWERUP_TYPE_CHOP_CHOP) {
						SoundManager.getInstance().stopSound(SoundManager.SOUND_CHOP_CHOP_LOOP);
					}
					if (MouseActionOnMultiTouch.isWalkingActive()) {
						// Samurai slash and strike always return to stand, even while walk input
						// is held.
						if ((POWER_UP_TYPE == POWERUP_TYPE_SAMURAI_SLASH) || (POWER_UP_TYPE == POWERUP_TYPE_STRIKE))
							setStateId(0);
						else
							setStateId(1);
					} else {
						setStateId(0);
					}
					return;
				}
			}
			break;

		}

	}

	@Override
	public void effectOver(Effect effect) {
		effect.reset();

		// Samurai slash keeps its offset across loops, because its slide spans several passes of
		// the effect; the other power-ups snap back to x.
		if (POWER_UP_TYPE != POWERUP_TYPE_SAMURAI_SLASH) {
			if (stateId == 4)
				xAdditional = 0;
		}

		if (stateId == 4 && waitTimePowerUpsAttacked == -1) {
			if (MouseActionOnMultiTouch.isWalkingActive()) {
				setStateId(1);
			} else {
				setStateId(0);
			}
			return;
		}

		// Each finished strike loop retargets: it stores the facing as the search side, then
		// findZombiesOnScreen jumps to the next zombie or wall.
		if (stateId == 4) {
			if (POWER_UP_TYPE == POWERUP_TYPE_STRIKE) {
				isDirectionLeftStrike = isDirectionLeft;
				SoundManager.getInstance().playSound(SoundManager.SOUND_SAMURAI_SLASH);
				findZombiesOnScreen();
			}
		}

		// Effects other than power-ups end an attack or roll and return to walk or stand depending
		// on whether walk input is active.
		if (stateId != 4) {
			if (isAttackActive()) {
				if (isOnAttacked || stateId == 3 || stateId == 2) {
					isOnAttacked = false;
					if (MouseActionOnMultiTouch.isWalkingActive()) {
						setStateId(1);
					} else {
						setStateId(0);
					}

				}
			}
			// Restarts the range-attack delay that paint() and getCounterAttackedMain() read.
			couterWaitAttacke = 1;
			effect.reset();
			if (isAttackedRange) {
				attackOnZombiesRange();
			} else {
				if (effect.getIndex() == EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_1 || effect.getIndex() == EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_1
						|| effect.getIndex() == EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_2 || effect.getIndex() == EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_2) {

					// An even random draw picks near type 1 for the next swing and an odd one
					// picks type 2.
					if (Util.getRandomNumber(1, 100) % 2 == 0) {
						isAttackNearType_1 = true;
					} else {
						isAttackNearType_1 = false;
					}

				}
			}

		}

	}

	@Override
	public void effectTimeFrameChanged(int frame, Effect effect) {
		if (effect.getIndex() == EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_1 || effect.getIndex() == EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_1) {
			if (frame == FRAME_INDEX_ATTACK_TYPE_1) {
				attackOnZombiesNear();

			}
		} else if (effect.getIndex() == EFFECT_ID_RIGHT_ATTACKED_NEAR_TYPE_2 || effect.getIndex() == EFFECT_ID_LEFT_ATTACKED_NEAR_TYPE_2) {
			if (frame == FRAME_INDEX_ATTACK_TYPE_2) {
				attackOnZombiesNear();
			}

		} else if (effect.getIndex() == effect_id_powerup_left || effect.getIndex() == effect_id_powerup_right||effect.getIndex() ==EFFECT_ID_POWERUP_LEFT_STAND_CHOP_CHOP||effect.getIndex() ==EFFECT_ID_POWERUP_RIGHT_STAND_CHOP_CHOP) {
			// The loop starts at -1 when no frame list exists, so it is skipped; it returns after
			// the first match, so a frame hits at most once.
			for (int i = powerUpEffectFrameIdIndexRectCollision != null ? powerUpEffectFrameIdIndexRectCollision.length - 1 : -1; i >= 0; i--) {
				if (powerUpEffectFrameIdIndexRectCollision[i] == frame) {
					attackPowerUpsOnZombies();
					// For sword smash the attack sound plays on the second listed hit frame, 13.
					if (POWER_UP_TYPE == POWERUP_TYPE_SWARD_SMASH) {
						if (frame == powerUpEffectFrameIdIndexRectCollision[1]) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_SWORD_SMASH_ATTACK);
						}
					}
					return;
				}
			}
			if(powerUpEffectFrameIdIndexRectCollision == null) {// without frame list, every frame hits
				attackPowerUpsOnZombies();
			}
			// The slide uses the facing as it changes: the outward leg flips isDirectionLeft at
			// half the screen width, so the return leg runs in the other branch and the hero ends
			// facing the way it was not facing at the start.
			if (POWER_UP_TYPE == POWERUP_TYPE_SAMURAI_SLASH) {
				if (isDirectionLeft()) {
					xAdditional -= speedSamuraiSlash;
					// Setting the counter to the wait time at the end makes the next update() tick
					// exceed it and end the power-up.
					if (xAdditional <= -(Constant.WIDTH >> 1) && !isSamuraiSlashEnd) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_SAMURAI_SLASH);
						isDirectionLeft = false;
						isSamuraiSlashEnd = true;
					} else if (xAdditional <= 0 && isSamuraiSlashEnd) {
						isDirectionLeft = true;
						isSamuraiSlashEnd = false;
						counterPowerUpsAttacked = waitTimePowerUpsAttacked;
						xAdditional = 0;
					}

				} else {
					xAdditional += speedSamuraiSlash;
					if (xAdditional >= Constant.WIDTH >> 1 && !isSamuraiSlashEnd) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_SAMURAI_SLASH);
						isDirectionLeft = true;
						isSamuraiSlashEnd = true;
					} else if (xAdditional >= 0 && isSamuraiSlashEnd) {
						isDirectionLeft = false;
						isSamuraiSlashEnd = false;
						counterPowerUpsAttacked = waitTimePowerUpsAttacked;
						xAdditional = 0;
					}

				}
			}
		}

	}

	/**
	 * Fires a bullet from the hero at the offset of a rectangle from the effect data, mirroring
	 * the x offset when facing left.
	 */
	public void attackOnZombiesRange() {
		ERect shape = (ERect) com.garlevel.effectengine.Util.findShape(effectGroupNinja, 709);
		if (isDirectionLeft) {
			BulletGeneretor.addBulletNinja(x - shape.getX(), y - getHeight() - shape.getY(), shape, damageRange);
		} else {
			BulletGeneretor.addBulletNinja(x + shape.getX(), y - getHeight() - shape.getY(), shape, damageRange);
		}

	}

	/**
	 * Deals near damage to at most three live zombies per swing, in holder order from index 0,
	 * then to obstacles, and plays a hit or miss sound.
	 */
	public void attackOnZombiesNear() {
		byte isHit = 0;
		for (int i = 0; i < ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			if (zombie.getHealth() > 0) {
				if (isDirectionLeft) {
					// Zombie boxes are centred on their x and moved into screen space with X_CAM;
					// the hero's reach spans widhtNearAttack pixels on the facing side, from y -
					// getHeight() down to y.
					if (Util.isRectCollision(zombie.getX() - Constant.X_CAM - (zombie.getWidth() >> 1), zombie.getY(), zombie.getWidth(),
							zombie.getHeight(), x - widhtNearAttack, y - getHeight(), widhtNearAttack, getHeight())) {
						zombie.setHealthNearDamage(damageNear, 1, 0);
						isHit++;
						if (isHit >= 3) {
							break;
						}
					}
				} else {
					if (Util.isRectCollision(zombie.getX() - Constant.X_CAM - (zombie.getWidth() >> 1), zombie.getY(), zombie.getWidth(),
							zombie.getHeight(), x, y - getHeight(), widhtNearAttack, getHeight())) {
						zombie.setHealthNearDamage(damageNear, 1, 0);
						isHit++;
						if (isHit >= 3) {
							break;
						}
					}
				}
			}

		}

		// Obstacles are hit regardless of how many zombies were struck, and they do not affect
		// which sound plays.
		attackObstacleThereCollideNear();

		if (isHit > 0) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_NINJA_NEAR_HIT);
		} else {
			SoundManager.getInstance().playSound(SoundManager.SOUND_NINJA_NEAR_BLANK_HIT);
		}

	}

	/**
	 * Tests every live zombie against every power-up rectangle, so one zombie overlapping several
	 * rectangles takes damage once per rectangle; walls are handled afterward.
	 */
	private void attackPowerUpsOnZombies() {
		for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
			for (int j = powerUpsRectCollision.length - 1; j >= 0; j--) {
				Zombie zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
				// Symmetric effect: the rectangle's own x offset from the effect data is added to
				// x + xAdditional, so facing does not matter.
				if (effect_id_powerup_left == effect_id_powerup_right) {
					if (zombie.getHealth() > 0) {
						if (Util.isRectCollision(zombie.getX() - Constant.X_CAM - (zombie.getWidth() >> 1), zombie.getY(), zombie.getWidth(),
								zombie.getHeight(), x + powerUpsRectCollision[j].getX() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
								powerUpsRectCollision[j].getHeight())) {
							zombie.setHealth(damagePowerUp, 1, 0, false);
						}
					}
				} else {
					if (zombie.getHealth() > 0) {
						
							// Directional effect: the rectangle's x offset is ignored, and it ends
							// at x + xAdditional when facing left or starts there when facing
							// right.
							if (isDirectionLeft && Util.isRectCollision(zombie.getX() - Constant.X_CAM - (zombie.getWidth() >> 1), zombie.getY(), zombie.getWidth(),
									zombie.getHeight(), x - powerUpsRectCollision[j].getWidth() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
									powerUpsRectCollision[j].getHeight())
									|| !isDirectionLeft
									&& Util.isRectCollision(zombie.getX() - Constant.X_CAM - (zombie.getWidth() >> 1), zombie.getY(), zombie.getWidth(),
											zombie.getHeight(), x + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
											powerUpsRectCollision[j].getHeight())) { 
								zombie.setHealth(damagePowerUp, 1, 0, false);
							}
						
					}
				}
			}
		}
		isObstacleThereCollide();
	}

	/**
	 * Moves a strike to its next target by setting xAdditional and flipping both facing flags; the
	 * order of preference is zombies in the search half, any on-screen zombie, walls, then a blind
	 * jump.
	 */
	private void findZombiesOnScreen() {
		Zombie zombie;
		// On screen means a screen x strictly between 1 and WIDTH; the first pass keeps only
		// zombies in the left half when isDirectionLeftStrike is true and only those in the right
		// half otherwise.
		if (isDirectionLeftStrike) {
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);

				boolean isZombieMiner = zombie instanceof ZombieMiner;
				// Miners are skipped while in state 3; every other zombie needs only health above
				// zero.
				if ((isZombieMiner && zombie.getState() != 3) || !isZombieMiner)
					if (zombie.getHealth() > 0 && zombie.getX() - Constant.X_CAM > 1 && zombie.getX() - Constant.X_CAM < Constant.WIDTH
							&& (zombie.getX() - Constant.X_CAM < (Constant.WIDTH >> 1))) {
						isDirectionLeftStrike = !isDirectionLeftStrike;
						isDirectionLeft = !isDirectionLeft;
						xAdditional = (x - (zombie.getX() - Constant.X_CAM) - x - getWidth());
						return;
					}
			}
		} else {
			for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
				zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);

				boolean isZombieMiner = zombie instanceof ZombieMiner;
				if ((isZombieMiner && zombie.getState() != 3) || !isZombieMiner)
					if (zombie.getHealth() > 0 && zombie.getX() - Constant.X_CAM > 1 && zombie.getX() - Constant.X_CAM < Constant.WIDTH
							&& (zombie.getX() - Constant.X_CAM > (Constant.WIDTH >> 1))) {
						isDirectionLeftStrike = !isDirectionLeftStrike;
						isDirectionLeft = !isDirectionLeft;
						// Lands one hero width past the zombie: zombie screen x 400, hero x 100
						// and width 50 give an offset of 350, drawn at 450.
						xAdditional = (zombie.getX() - Constant.X_CAM - x + getWidth());
						return;
					}
			}
		}

		// Fallback over all on-screen zombies, placing the hero one width before or after the
		// zombie depending on the current facing.
		for (int i = ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size() - 1; i >= 0; i--) {
			zombie = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			boolean isZombieMiner = zombie instanceof ZombieMiner;
			if ((isZombieMiner && zombie.getState() != 3) || !isZombieMiner)
				if (zombie.getHealth() > 0 && (zombie.getX() - Constant.X_CAM > 1) && zombie.getX() - Constant.X_CAM < Constant.WIDTH) {
					if (isDirectionLeft) {
						xAdditional = (zombie.getX() - Constant.X_CAM - x - getWidth());
					} else {
						xAdditional = (zombie.getX() - Constant.X_CAM - x + getWidth());
					}
					isDirectionLeftStrike = !isDirectionLeftStrike;
					isDirectionLeft = !isDirectionLeft;
					return;
				}
		}

		// Walls are tried only when no zombie qualified.
		if (isfindWallOnScreen()) {
			return;
		}

		// With no target, the hero jumps a quarter screen (120 px on a 480-wide screen) toward the
		// search side and loses 20 ticks of power-up time.
		if (isDirectionLeftStrike) {
			isDirectionLeftStrike = !isDirectionLeftStrike;
			isDirectionLeft = !isDirectionLeft;
			xAdditional = -(Constant.WIDTH >> 2);
			counterPowerUpsAttacked += 20;
		} else {
			isDirectionLeftStrike = !isDirectionLeftStrike;
			isDirectionLeft = !isDirectionLeft;
			xAdditional = (Constant.WIDTH >> 2);
			counterPowerUpsAttacked += 20;
		}

	}

	/**
	 * Same search as findZombiesOnScreen but over walls, skipping WallStop; returns true and sets
	 * the offset and facing when a wall with health is on screen.
	 */
	private boolean isfindWallOnScreen() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		IWall iWall;
		if (isDirectionLeftStrike) {
			for (int i = walls.size() - 1; i >= 0; i--) {
				iWall = walls.elementAt(i);
				if (iWall instanceof WallStop) {
					continue;
				}
				int wallX = iWall.getX();
				if (iWall.getHealth() > 0 && wallX - Constant.X_CAM > 1 && wallX - Constant.X_CAM < Constant.WIDTH
						&& (wallX - Constant.X_CAM < (Constant.WIDTH >> 1))) {
					isDirectionLeftStrike = !isDirectionLeftStrike;
					isDirectionLeft = !isDirectionLeft;
					xAdditional = (x - (wallX - Constant.X_CAM) - x - getWidth());
					return true;
				}
			}
		} else {
			for (int i = walls.size() - 1; i >= 0; i--) {
				iWall = walls.elementAt(i);
				if (iWall instanceof WallStop) {
					continue;
				}
				int wallX = iWall.getX();
				if (iWall.getHealth() > 0 && wallX - Constant.X_CAM > 1 && wallX - Constant.X_CAM < Constant.WIDTH
						&& (wallX - Constant.X_CAM > (Constant.WIDTH >> 1))) {
					isDirectionLeftStrike = !isDirectionLeftStrike;
					isDirectionLeft = !isDirectionLeft;
					xAdditional = (wallX - Constant.X_CAM - x + getWidth());
					return true;
				}
			}

		}

		for (int i = walls.size() - 1; i >= 0; i--) {
			iWall = walls.elementAt(i);
			if (iWall instanceof WallStop) {
				continue;
			}
			int wallX = iWall.getX();
			if (iWall.getHealth() > 0 && wallX - Constant.X_CAM > 1 && wallX - Constant.X_CAM < Constant.WIDTH) {

				if (isDirectionLeft) {
					xAdditional = (wallX - Constant.X_CAM - x - getWidth());
				} else {
					xAdditional = (wallX - Constant.X_CAM - x + getWidth());
				}
				isDirectionLeftStrike = !isDirectionLeftStrike;
				isDirectionLeft = !isDirectionLeft;
				return true;
			}
		}

		return false;

	}

	/**
	 * Applies power-up damage to walls with health, using the same rectangle placement as
	 * attackPowerUpsOnZombies; walls are placed by their left edge, not centred, and WallStop
	 * walls are never damaged.
	 */
	public void isObstacleThereCollide() {
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		IWall iWall;
		for (int i = walls.size() - 1; i >= 0; i--) {
			iWall = walls.elementAt(i);

			int wallX = iWall.getX();
			for (int j = powerUpsRectCollision.length - 1; j >= 0; j--) {
				if (effect_id_powerup_left == effect_id_powerup_right) {
					if (iWall instanceof WallStop) {
						continue;
					}

					if (iWall.getHealth() > 0) {
						if (Util.isRectCollision(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(),
								x + powerUpsRectCollision[j].getX() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
								powerUpsRectCollision[j].getHeight())) {
							iWall.setHealth(damagePowerUp);
						}
					}

				} else {

					if (iWall instanceof WallStop) {
						continue;
					}

					if (iWall.getHealth() > 0) {
						if (isDirectionLeft
								&& Util.isRectCollision(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(),
										x - powerUpsRectCollision[j].getWidth() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
										powerUpsRectCollision[j].getHeight())
								|| !isDirectionLeft
								&& Util.isRectCollision(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(), x + xAdditional, y
										- getHeight(), powerUpsRectCollision[j].getWidth(), powerUpsRectCollision[j].getHeight())) {
							iWall.setHealth(damagePowerUp);
						}
					}

				}
			}
		}
	}

	// for test purpose
	public void paintIsObstacleThereCollide(Canvas canvas, Paint ptBackgroundColor) {
		// Draws each wall and the current power-up rectangles in translucent colours; in the
		// directional case both facing candidates are drawn and walls are also damaged with the
		// same test as isObstacleThereCollide, so calling it changes game state.
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		IWall iWall;
		for (int i = walls.size() - 1; i >= 0; i--) {
			iWall = walls.elementAt(i);

			int wallX = iWall.getX();
			for (int j = powerUpsRectCollision.length - 1; j >= 0; j--) {
				if (effect_id_powerup_left == effect_id_powerup_right) {
					ptBackgroundColor.setColor(0x66ff0000);

					GraphicsUtil.fillRect(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(), canvas, ptBackgroundColor);

					ptBackgroundColor.setColor(0x1100ff00);
					GraphicsUtil.fillRect(x + powerUpsRectCollision[j].getX() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
							powerUpsRectCollision[j].getHeight(), canvas, ptBackgroundColor);
				} else {

					ptBackgroundColor.setColor(0x66ff0000);
					GraphicsUtil.fillRect(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(), canvas, ptBackgroundColor);

					ptBackgroundColor.setColor(0x11ffff00);
					GraphicsUtil.fillRect(x - powerUpsRectCollision[j].getWidth() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
							powerUpsRectCollision[j].getHeight(), canvas, ptBackgroundColor);

					ptBackgroundColor.setColor(0x1100ffff);
					GraphicsUtil.fillRect(x + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(), powerUpsRectCollision[j].getHeight(),
							canvas, ptBackgroundColor);

					if (iWall instanceof WallStop) {
						continue;
					}

					if (iWall.getHealth() > 0) {
						if (isDirectionLeft
								&& Util.isRectCollision(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(),
										x - powerUpsRectCollision[j].getWidth() + xAdditional, y - getHeight(), powerUpsRectCollision[j].getWidth(),
										powerUpsRectCollision[j].getHeight())
								|| !isDirectionLeft
								&& Util.isRectCollision(wallX - Constant.X_CAM, iWall.getY(), iWall.getWidth(), iWall.getHeight(), x + xAdditional, y
										- getHeight(), powerUpsRectCollision[j].getWidth(), powerUpsRectCollision[j].getHeight())) {
							iWall.setHealth(damagePowerUp);
						}
					}

				}
			}
		}
	}

	/**
	 * Size comes from frame 0 of the sprite set, so gtNinja must be loaded first.
	 */
	@Override
	public int getWidth() {
		return gtNinja.getFrameWidth(0);
	}

	@Override
	public int getHeight() {
		return gtNinja.getFrameHeight(0);
	}

	public static EffectGroup getEffectGroupNinja() {
		return effectGroupNinja;
	}

	public static void setEffectGroupNinja(EffectGroup effectGroupNinja) {
		HeroNinja.effectGroupNinja = effectGroupNinja;
	}

	public int getWaitTimePowerUp() {
		return WAIT_TIME_REFILL_POWERUP;
	}

	public int getCounterPowerUpRefill() {
		return counterPowerUpRefill;
	}

	/**
	 * Range attacks report the fixed WAIT_ATTACK as their cap and near attacks the swing length
	 * set in reset(); getCounterAttackedMain() returns the matching counter.
	 */
	public int getWaitTimeAttackedMain() {
		if (isAttackedRange) {
			return getWaitAttack();
		} else {
			return waitTimeAttackedMain;
		}
	}

	public int getCounterAttackedMain() {
		if (isAttackedRange) {
			return getCouterWaitAttacke();
		} else {
			return counterAttackedMain;
		}
	}

	public int getCouterWaitAttacke() {
		return couterWaitAttacke;
	}

	public static int getWaitAttack() {
		return WAIT_ATTACK;
	}

	/**
	 * Chop chop and blade fury start looping sounds, which update() stops when their timer runs
	 * out; the other power-ups play a one-shot sound.
	 */
	@Override
	public void powerStarSound() {
		switch (POWER_UP_TYPE) {

		case POWERUP_TYPE_CHOP_CHOP:
			SoundManager.getInstance().playSound(SoundManager.SOUND_CHOP_CHOP_LOOP, true);
			break;

		case POWERUP_TYPE_SWARD_SMASH:
			SoundManager.getInstance().playSound(SoundManager.SOUND_SWORD_SMASH_ROLL);
			break;

		case POWERUP_TYPE_BLAD_FURRY:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BLADE_FURRY_LOOP, true);
			break;

		case POWERUP_TYPE_STRIKE:
			SoundManager.getInstance().playSound(SoundManager.SOUND_SAMURAI_SLASH);
			break;
		case POWERUP_TYPE_SAMURAI_SLASH:
			SoundManager.getInstance().playSound(SoundManager.SOUND_SAMURAI_SLASH);
			break;

		}

	}
	
	/**
	 * Only chop chop and blade fury leave the hero open to damage during state 4.
	 */
	@Override
	public void setHealth(int heroDamage, int zombieType) {

		if (stateId == 4) {
				if (POWER_UP_TYPE == POWERUP_TYPE_SWARD_SMASH|| POWER_UP_TYPE == POWERUP_TYPE_SAMURAI_SLASH || POWER_UP_TYPE == POWERUP_TYPE_STRIKE) {
					return; // no damage taken during these power-ups
				}
		}
		super.setHealth(heroDamage, zombieType);
	}

}
