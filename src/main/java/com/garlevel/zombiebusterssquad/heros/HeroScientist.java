/*
 * Drives one playable hero: loads a shared sprite sheet and effect set from asset files, takes its
 * stats and one of five power-ups from the ability tables and a string of level digits, and draws
 * the animation or effect that matches its facing and state id. The state ids are 0 stand, 1 walk,
 * 2 attack, 3 roll and 4 power-up. Animation and effect callbacks throw bottles, drop mines,
 * launch bowling bombs and apply melee hits at set frames, then return the hero to walk or stand.
 * load must run before paint or reset, because it builds the animation group and the effect group
 * they read. The sheet, effect group, POWER_UP_TYPE and IS_EARTHQUAKE are static, so every
 * instance shares them.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

/**
 * Implements both listener interfaces so the animations and effects it registers itself on in load
 * call back into it.
 */
public class HeroScientist extends Heros implements GAnimListener, EffectListener {

	/**
	 * Indices into animGroupScientist, in right and left pairs; only the two range-attack
	 * animations get this class as listener.
	 */
	public static final int ANIM_ID_RIGHT_WALK = 0;
	public static final int ANIM_ID_ATTACKED_RANG_RIGHT = 1;
	public static final int ANIM_ID_ATTACKED_RANG_LEFT = 11;
	public static final int ANIM_ID_LEFT_WALK = 10;

	public static final int ANIM_ID_RIGHT_STAND = 9;

	/**
	 * Indices into effectGroupScientist; load registers this object as listener on the roll,
	 * melee, land mine, bowling, bot flying and earthquake effects, which is how effectOver and
	 * effectTimeFrameChanged are reached.
	 */
	public static final int EFFECT_ID_ROLL_RIGHT = 1;
	public static final int EFFECT_ID_ROLL_LEFT = 7;
	public static final int EFFECT_ID_ATTACK_MEELY_RIGHT = 8;
	public static final int EFFECT_ID_ATTACK_MEELY_LEFT = 9;

	public static final int EFFECT_ID_POWERUP_RIGHT_LAND_MINE = 4;
	public static final int EFFECT_ID_POWERUP_LEFT_LAND_MINE = 16;

	public static final int EFFECT_ID_POWERUP_RIGHT_BOWLING = 18;
	public static final int EFFECT_ID_POWERUP_LEFT_BOWLING = 19;

	/**
	 * Effect time frame at which effectTimeFrameChanged spawns the bowling bomb while the power-up
	 * is playing.
	 */
	public static final int EFFECT_INDEX_ID_POWERUP_BOWLING = 6;

	public static final int EFFECT_ID_POWERUP_RIGHT_ACID_RAIN_START = 12;
	public static final int EFFECT_ID_POWERUP_RIGHT_ACID_RAIN_STAND = 13;

	public static final int EFFECT_ID_POWERUP_LEFT_ACID_RAIN_START = 14;
	public static final int EFFECT_ID_POWERUP_LEFT_ACID_RAIN_STAND = 15;

	public static final int EFFECT_ID_POWERUP_RIGHT_BOT_FLYING_CALL = 20;
	public static final int EFFECT_ID_POWERUP_LEFT_BOT_FLYING_CALL = 21;

	public static final int EFFECT_ID_POWERUP_RIGHT_EARTHQUICK = 22;
	public static final int EFFECT_ID_POWERUP_LEFT_EARTHQUICK = 23;

	public static final int EFFECT_ID_POWERUP_SHILD = 24;

	/**
	 * Frame of a range-attack animation at which frameChanged throws the bottle.
	 */
	public static final int FRAME_ID_ATTACK = 32;

	/** id for left stand */
	public static final int ANIM_ID_LEFT_STAND = 19;
	/**
	 * Values of POWER_UP_TYPE; they select the case in loadPowerUps, paint, update, powerStarSound
	 * and setHealth, and the offset 13 + type into the level string.
	 */
	public static final byte POWERUP_TYPE_BOWLING = 0;
	public static final byte POWERUP_TYPE_BOT_FLYING = 1;
	public static final byte POWERUP_TYPE_LAND_MINE = 2;
	public static final byte POWERUP_TYPE_EARTHQUAKE = 3;
	public static final byte POWERUP_TYPE_ACID_RAIN = 4;
	/**
	 * Shared by all instances; the constructor reads it for the refill wait and load reads it to
	 * pick effect ids, so changing it later has no effect on ids until load runs again.
	 */
	public static int POWER_UP_TYPE = 0;
	/**
	 * Stay -1 until loadPowerUps matches a type; paint's power-up state returns early while the
	 * right id is negative.
	 */
	public int effect_id_powerup_left = -1;
	public int effect_id_powerup_right = -1;
	private static GTantra gtScientist;
	private GAnimGroup animGroupScientist;
	private static EffectGroup effectGroupScientist;
	public static ImageLoadInfo iconPowerUp;

	/**
	 * Fixed range-attack wait of 15 updates, reported by getWaitAttack; paint compares the counter
	 * against the literal 15.
	 */
	private static final int WAIT_ATTACK = 15;
	/**
	 * Incremented on every update and set to 1 when a range animation ends; while it is 15 or
	 * less, paint shows the stand pose instead of the throw, so from 1 it takes 15 updates to
	 * reach 16 and show the throw again.
	 */
	private int couterWaitAttacke;
	public static boolean IS_EARTHQUAKE = false;

	/**
	 * Each ability query passes hero index 0; the digit at position 12 of the level string is the
	 * upgrade level, e.g. '2' parses to 2 and adds heroHelthUpdate(0, 2) to the base health. A
	 * non-digit there throws NumberFormatException.
	 */
	public HeroScientist() {
		int parseInt = Integer.parseInt("" + Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12));

		health = AbilitiesOfCharecterManagement.heroHealth(0) + AbilitiesOfCharecterManagement.heroHelthUpdate(0, parseInt);
		// healthBasic keeps the full value so the health bar can draw health as a share of it.
		healthBasic = health;
		y = (Constant.Y_HERO);
		damageRange = AbilitiesOfCharecterManagement.heroDamageRange(0) + AbilitiesOfCharecterManagement.heroDamageRangeUpdate(0, parseInt);
		damageNear = AbilitiesOfCharecterManagement.heroDamageNear(0) + AbilitiesOfCharecterManagement.heroDamageNearUpdate(0, parseInt);

		// Uses whichever power-up type is set when the hero is constructed.
		WAIT_TIME_REFILL_POWERUP = AbilitiesOfCharecterManagement.heroPowerUpReFillWaitTime(0, POWER_UP_TYPE);
	}

	@Override
	public int getWidth() {
		return gtScientist.getFrameWidth(0);
	}

	@Override
	public int getHeight() {
		return gtScientist.getFrameHeight(0);
	}

	@Override
	public void reset() {
		super.reset();

		int parseInt = Integer.parseInt("" + Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12));
		health = AbilitiesOfCharecterManagement.heroHealth(0) + AbilitiesOfCharecterManagement.heroHelthUpdate(0, parseInt);
		healthBasic = health;
		counterPowerUpRefill = 0;
		// Melee reach equals the sprite width; attackOnZombiesNear uses it as the width of its hit
		// box.
		widhtNearAttack = getWidth();
		couterWaitAttacke = 0;
		IS_EARTHQUAKE = false;

		// The melee wait is the melee effect's frame count, so the effect group must already be
		// loaded.
		waitTimeAttackedMain = getEffectGroupScientist().getEffect(EFFECT_ID_ATTACK_MEELY_LEFT).getMaxFrame();

		counterAttackedMain = 0;

	}

	@Override
	public void unload() {

	}

	@Override
	public void load() {
		try {
			if (gtScientist == null) {
				getGtScientist();
			}

			if (effectGroupScientist == null) {
				ResourceManager.getInstance().setGTantraResource(0, gtScientist);
				effectGroupScientist = Util.loadEffect(GTantra.getFileByteData("/scientist.effect", ZombieBustersSquadMidlet.getInstance()));
			} 
			int size = effectGroupScientist.getSize();
			// Resets every effect on each load so a hero reused after an earlier round starts them
			// from their first frame.
			for (int index = size - 1; index >= 0; index--) {
				effectGroupScientist.getEffect(index).reset();
			}
			// Sets the power-up effect ids and damage before the listeners are wired below.
			loadPowerUps();

			effectGroupScientist.getEffect(EFFECT_ID_ROLL_LEFT).setListener(this);
			effectGroupScientist.getEffect(EFFECT_ID_ROLL_RIGHT).setListener(this);

			effectGroupScientist.getEffect(EFFECT_ID_ATTACK_MEELY_RIGHT).setListener(this);
			effectGroupScientist.getEffect(EFFECT_ID_ATTACK_MEELY_LEFT).setListener(this);

			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_LAND_MINE).setListener(this);
			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_LAND_MINE).setListener(this);

			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_BOWLING).setListener(this);
			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_BOWLING).setListener(this);

			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_BOT_FLYING_CALL).setListener(this);
			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_BOT_FLYING_CALL).setListener(this);

			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_EARTHQUICK).setListener(this);
			effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_EARTHQUICK).setListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new animation group per load, so animation playback is per instance while the sheet is
		// shared.
		animGroupScientist = new GAnimGroup(gtScientist);
		
		animGroupScientist.getAnim(ANIM_ID_ATTACKED_RANG_RIGHT).setAnimListener(this);
		animGroupScientist.getAnim(ANIM_ID_ATTACKED_RANG_LEFT).setAnimListener(this);

	}

	/**
	 * Lazily loads the sheet once; later calls return the same object.
	 */
	public static GTantra getGtScientist() {
		if (gtScientist == null) {
			gtScientist = new GTantra();
			gtScientist.Load("scientist.GT", GTantra.getFileByteData("/scientist.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		return gtScientist;
	}

	private void loadPowerUps() {
		// The power-up level digit sits at 13 + type, e.g. acid rain (4) reads position 17.
		int parseInt = Integer.parseInt("" + Constant.STR_POWERUP_UPDATE_LEVELS.charAt(13 + HeroScientist.POWER_UP_TYPE));

		// Every case uses the same damage and wait formulas and differs only in effect ids; an
		// unknown type leaves the ids and damage as they were.
		switch (POWER_UP_TYPE) {
		case POWERUP_TYPE_BOWLING:
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_BOWLING;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_BOWLING;
			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(0, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(0, POWER_UP_TYPE, parseInt);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(0, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(0, POWER_UP_TYPE, parseInt);
			isPowerUpsMoving = false;

			break;
		case POWERUP_TYPE_BOT_FLYING:
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_BOT_FLYING_CALL;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_BOT_FLYING_CALL;
			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(0, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(0, POWER_UP_TYPE, parseInt);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(0, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(0, POWER_UP_TYPE, parseInt);
			isPowerUpsMoving = false;

			break;
		case POWERUP_TYPE_LAND_MINE:
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_LAND_MINE;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_LAND_MINE;
			damagePowerUp = (AbilitiesOfCharecterManagement.heroPowerUpDamage(0, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(0, POWER_UP_TYPE, parseInt));
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(0, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(0, POWER_UP_TYPE, parseInt);
			isPowerUpsMoving = false;

			break;
		case POWERUP_TYPE_EARTHQUAKE:
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_EARTHQUICK;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_EARTHQUICK;
			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(0, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(0, POWER_UP_TYPE, parseInt);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(0, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(0, POWER_UP_TYPE, parseInt);
			isPowerUpsMoving = false;

			break;
		case POWERUP_TYPE_ACID_RAIN:
			// Acid rain stores its start effects; paint switches to the looping stand effects once
			// the start ends.
			effect_id_powerup_left = EFFECT_ID_POWERUP_LEFT_ACID_RAIN_START;
			effect_id_powerup_right = EFFECT_ID_POWERUP_RIGHT_ACID_RAIN_START;
			damagePowerUp = AbilitiesOfCharecterManagement.heroPowerUpDamage(0, POWER_UP_TYPE) + AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(0, POWER_UP_TYPE, parseInt);
			waitTimePowerUpsAttacked = AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(0, POWER_UP_TYPE)
					+ AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(0, POWER_UP_TYPE, parseInt);
			isPowerUpsMoving = false;

			break;

		default:
			break;
		}

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// The health bar is drawn with the incoming paint before the tint swap, so the bar is
		// never tinted.
		com.garlevel.util.Util.drawHelthHeroBar(canvas, x, y, getWidth(), getHeight(), health, healthBasic, paint);
		// Low health or a damage flash swaps in the glow tint for the body drawing below.
		if (isHealthLowPaintTint() || isDamegeEffectActive) {
			paint = getPaitTintGlow();
		}

		if (isDirectionLeft) {
			switch (getStateId()) {
			case 0: // stand
				animGroupScientist.getAnim(ANIM_ID_LEFT_STAND).render(canvas, x, Constant.Y_HERO, 0, true, paint);
				break;
			case 1: // walking
				animGroupScientist.getAnim(ANIM_ID_LEFT_WALK).render(canvas, x, Constant.Y_HERO, 0, true, paint);
				break;
			case 2: // attack
				// In range mode the stand pose is shown until the throw counter passes 15, then
				// the throw animation plays and its frame callbacks fire.
				if (isAttackedRange) {
					if (couterWaitAttacke > 15) {
						animGroupScientist.getAnim(ANIM_ID_ATTACKED_RANG_LEFT).render(canvas, x, Constant.Y_HERO, 0, false, paint);
					} else {
						animGroupScientist.getAnim(ANIM_ID_LEFT_STAND).render(canvas, x, Constant.Y_HERO, 0, true, paint);
					}

				} else {
					// Melee plays as an effect; its end triggers effectOver, which applies the
					// hit.
					effectGroupScientist.getEffect(EFFECT_ID_ATTACK_MEELY_LEFT).paint(canvas, x, Constant.Y_HERO, false, paint);
				}
				break;

			case 3: // roll
				effectGroupScientist.getEffect(EFFECT_ID_ROLL_LEFT).paint(canvas, x, y, false, paint);
				break;

			case 4: // power-up
				// Leaving here also skips super.paint at the end.
				if (effect_id_powerup_right < 0) {
					return;
				}
				// Acid rain plays the start effect until it is over, then loops the stand effect,
				// with the shield overlay drawn on top.
				if (POWER_UP_TYPE == POWERUP_TYPE_ACID_RAIN) {
					if (effectGroupScientist.getEffect(effect_id_powerup_left).isEffectOver()) {
						effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_ACID_RAIN_STAND).paint(canvas, x, y, true, paint);

					} else {
						effectGroupScientist.getEffect(effect_id_powerup_left).paint(canvas, x, y, false, paint);
					}
					effectGroupScientist.getEffect(EFFECT_ID_POWERUP_SHILD).paint(canvas, x, y, true, paint);
				} else if (POWER_UP_TYPE == POWERUP_TYPE_EARTHQUAKE) {
					if (!effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_BOT_FLYING_CALL).isEffectOver()) {
						effectGroupScientist.getEffect(EFFECT_ID_POWERUP_LEFT_BOT_FLYING_CALL).paint(canvas, x, y, false, paint);

					} else {
						effectGroupScientist.getEffect(effect_id_powerup_left).paint(canvas, x, y, true, paint);
					}
					effectGroupScientist.getEffect(EFFECT_ID_POWERUP_SHILD).paint(canvas, x, y, true, paint);
				} else if (POWER_UP_TYPE == POWERUP_TYPE_BOT_FLYING) {
					effectGroupScientist.getEffect(effect_id_powerup_left).paint(canvas, x, y, false, paint);
					effectGroupScientist.getEffect(EFFECT_ID_POWERUP_SHILD).paint(canvas, x, y, true, paint);
				} else {
					// Bowling and land mine draw a single effect with no shield overlay.
					effectGroupScientist.getEffect(effect_id_powerup_left).paint(canvas, x, y, false, paint);

				}
				break;

			default:
				break;
			}

		} else {

			switch (getStateId()) {
			case 0: // stand
				animGroupScientist.getAnim(ANIM_ID_RIGHT_STAND).render(canvas, x, Constant.Y_HERO, 0, true, paint);
				break;
			case 1: // walking
				animGroupScientist.getAnim(ANIM_ID_RIGHT_WALK).render(canvas, x, Constant.Y_HERO, 0, true, paint);
				break;
			case 2: // attack
				if (isAttackedRange) {
					if (couterWaitAttacke > 15) {
						animGroupScientist.getAnim(ANIM_ID_ATTACKED_RANG_RIGHT).render(canvas, x, Constant.Y_HERO, 0, false, paint);
					} else {
						animGroupScientist.getAnim(ANIM_ID_RIGHT_STAND).render(canvas, x, Constant.Y_HERO, 0, true, paint);
					}

				} else {
					effectGroupScientist.getEffect(EFFECT_ID_ATTACK_MEELY_RIGHT).paint(canvas, x, Constant.Y_HERO, false, paint);
				}
				break;

			case 3: // roll
				effectGroupScientist.getEffect(EFFECT_ID_ROLL_RIGHT).paint(canvas, x, y, false, paint);
				break;

			case 4: // power-up
				if (effect_id_powerup_right < 0) {
					return;
				}
				if (POWER_UP_TYPE == POWERUP_TYPE_ACID_RAIN) {
					if (effectGroupScientist.getEffect(effect_id_powerup_right).isEffectOver()) {
						effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_ACID_RAIN_STAND).paint(canvas, x, y, true, paint);
					} else {
						effectGroupScientist.getEffect(effect_id_powerup_right).paint(canvas, x, y, false, paint);
					}
					effectGroupScientist.getEffect(EFFECT_ID_POWERUP_SHILD).paint(canvas, x, y, true, paint);
				} else if (POWER_UP_TYPE == POWERUP_TYPE_EARTHQUAKE) {
					if (!effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_BOT_FLYING_CALL).isEffectOver()) {
						effectGroupScientist.getEffect(EFFECT_ID_POWERUP_RIGHT_BOT_FLYING_CALL).paint(canvas, x, y, false, paint);
					} else {
						effectGroupScientist.getEffect(effect_id_powerup_right).paint(canvas, x, y, true, paint);
					}
					effectGroupScientist.getEffect(EFFECT_ID_POWERUP_SHILD).paint(canvas, x, y, true, paint);
				} else if (POWER_UP_TYPE == POWERUP_TYPE_BOT_FLYING) {
					effectGroupScientist.getEffect(effect_id_powerup_right).paint(canvas, x, y, false, paint);
					effectGroupScientist.getEffect(EFFECT_ID_POWERUP_SHILD).paint(canvas, x, y, true, paint);
				} else {
					effectGroupScientist.getEffect(effect_id_powerup_right).paint(canvas, x, y, false, paint);
				}
				break;

			default:
				break;
			}
		}
		// Drawn last so whatever the superclass paints lies above the hero.
		super.paint(canvas, paint);
	}

	@Override
	public void update() {
		// Runs on every update in every state, so the throw wait keeps counting while walking or
		// standing.
		couterWaitAttacke++;

		if (stateId == 4) {
			if (POWER_UP_TYPE == POWERUP_TYPE_ACID_RAIN) {
				// During acid rain a drop is spawned whenever the power-up counter is divisible by
				// 3, e.g. at 0, 3 and 6, and the loop sound stops one step before the wait time.
				if (counterPowerUpsAttacked % 3 == 0) {
					BulletGeneretor.addAcidRain(damagePowerUp);
				}
				if (counterPowerUpsAttacked == waitTimePowerUpsAttacked - 1) {
					SoundManager.getInstance().stopSound(SoundManager.SOUND_ACID_RAIN_LOOP);
				}
			}
		}
		// Runs after the acid rain step, so the drop test sees the counter before the superclass
		// changes it for this update.
		super.update();
	}

	@Override
	public void animationOver(GAnim gAnim) {
		// Setting the counter to 1 makes paint show the stand pose for the next 15 updates before
		// another throw appears.
		if (gAnim.getAnimId() == ANIM_ID_ATTACKED_RANG_RIGHT || gAnim.getAnimId() == ANIM_ID_ATTACKED_RANG_LEFT) {
			gAnim.reset();
			couterWaitAttacke = 1;

			// Returns to walking if a walk touch is active, otherwise to standing.
			if (isAttackActive() && (isOnAttacked || stateId == 3 || stateId == 2)) {
				isOnAttacked = false;
				if (MouseActionOnMultiTouch.isWalkingActive()) {
					setStateId(1);
				} else {
					setStateId(0);
				}
			}

		}
	}

	@Override
	public void frameChanged(GAnim gAnim) {
		// The bottle is thrown at frame 32 of either range animation.
		if ((gAnim.getAnimId() == ANIM_ID_ATTACKED_RANG_RIGHT || gAnim.getAnimId() == ANIM_ID_ATTACKED_RANG_LEFT) && gAnim.getCurrentFrame() == FRAME_ID_ATTACK) {
			int distanceCollisionHandlingPoint[] = new int[4];
			gtScientist.getCollisionRect(10, distanceCollisionHandlingPoint, 0);

			attackRangeOnZombies();
		}
	}

	/**
	 * Each throw creates two fresh effects, index 0 and index 2, for the bottle to use. The bottle
	 * starts at the hero's world x (x + X_CAM), half a sprite height above y, and lands a scaled
	 * 100 units behind or ahead. For example, with x 200, X_CAM 500 and a scaled width of 100, it
	 * starts at 700 and targets 600 facing left or 800 facing right.
	 */
	private void attackRangeOnZombies() {
		try {
			SoundManager.getInstance().playSound(SoundManager.SOUND_DOC_RANGE_HIT);
			int onWidth = Constant.portSingleValueOnWidth(100);
			Effect effectBlast = getEffectGroupScientist().createEffect(0);

			Effect bombBottleThree = getEffectGroupScientist().createEffect(2);
			if (isDirectionLeft) {

				ZombieBustersSquadEngine.getInstance().getHerosManager().getScientistBottleHolder()
						.addElement(new ParabolicScientistBottle(HeroScientist.x + Constant.X_CAM, HeroScientist.y - (getHeight() >> 1), HeroScientist.x + Constant.X_CAM - onWidth, y, 1, 1, effectBlast, bombBottleThree, damageRange));
			} else {

				ZombieBustersSquadEngine.getInstance().getHerosManager().getScientistBottleHolder()
						.addElement(new ParabolicScientistBottle(HeroScientist.x + Constant.X_CAM, HeroScientist.y - (getHeight() >> 1), HeroScientist.x + Constant.X_CAM + onWidth, y, 1, 1, effectBlast, bombBottleThree, damageRange));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static EffectGroup getEffectGroupScientist() {
		return effectGroupScientist;
	}

	@Override
	public void effectOver(Effect effect_) {

		if (stateId == 2) {
			// A melee hit lands only when its effect ends; range damage comes from the bottle
			// instead.
			if (!isAttackedRange) {
				attackOnZombiesNear();
			}
			effect_.reset();
			// Inside this branch stateId is 2, so isAttackActive() alone decides whether to leave
			// the attack state.
			if (isAttackActive() && (isOnAttacked || stateId == 3 || stateId == 2)) {
				isOnAttacked = false;
				if (MouseActionOnMultiTouch.isWalkingActive()) {
					setStateId(1);
				} else {
					setStateId(0);
				}
			}
		} else if (stateId == 3) {
			effect_.reset();
			if (MouseActionOnMultiTouch.isWalkingActive()) {
				setStateId(1);
			} else {
				setStateId(0);
			}

		} else if (stateId == 4) {

			if (POWER_UP_TYPE == POWERUP_TYPE_LAND_MINE) {
				// The drop point is the offset of shape 1103 found in the effect group; its x
				// offset is subtracted when facing left and added when facing right, and the cast
				// throws if that shape is not an ERect.
				ERect shape = (ERect) Util.findShape(effectGroupScientist, 1103);

				if (isDirectionLeft) {
					BulletGeneretor.addLandMine(x - shape.getX(), y + shape.getY(), damagePowerUp);
				} else {
					BulletGeneretor.addLandMine(x + shape.getX(), y + shape.getY(), damagePowerUp);
				}

			} else if (POWER_UP_TYPE == POWERUP_TYPE_BOT_FLYING) {
				// The bot is spawned only when the call effect ends; bowling and earthquake spawn
				// elsewhere, so they only reset and change state here.
				BulletGeneretor.addBotFlying(damagePowerUp);
			}

			effect_.reset();
			if (MouseActionOnMultiTouch.isWalkingActive()) {
				setStateId(1);
			} else {
				setStateId(0);
			}

		}
	}

	@Override
	public void effectTimeFrameChanged(int frameTime, Effect effect) {
		// Fires once when the bowling effect reaches time frame 6, placing the bomb at shape
		// 1136's offset, mirrored by facing.
		if (stateId == 4 && POWER_UP_TYPE == POWERUP_TYPE_BOWLING && frameTime == EFFECT_INDEX_ID_POWERUP_BOWLING) {
			ERect shape = (ERect) Util.findShape(effectGroupScientist, 1136);
			if (isDirectionLeft) {
				BulletGeneretor.addBombBowling(x - shape.getX(), y + shape.getY(), damagePowerUp);

			} else {
				BulletGeneretor.addBombBowling(x + shape.getX(), y + shape.getY(), damagePowerUp);
			}

		}
	}

	/**
	 * Hits only the nearest living zombie whose box overlaps the melee box; if none overlaps,
	 * obstacles are tried instead.
	 */
	public void attackOnZombiesNear() {
		SoundManager.getInstance().playSound(SoundManager.SOUND_DOC_NEAR_HIT);
		// Starts at 1000, so a zombie that overlaps but is 1000 or more world units away by x is
		// skipped.
		int min = 1000;
		Zombie zombie = null;
		for (int index = 0; index < ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); index++) {

			Zombie zombie2 = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(index);
			if (zombie2.getHealth() > 0) {
				// Zombie x is a world centre, so X_CAM and half its width are subtracted to get
				// its screen left edge. The melee box spans x - reach to x when facing left, or x
				// to x + reach when facing right, from y - height to y.
				if (isDirectionLeft && com.garlevel.util.Util.isRectCollision(zombie2.getX() - Constant.X_CAM - (zombie2.getWidth() >> 1), zombie2.getY(), zombie2.getWidth(), zombie2.getHeight(), x - widhtNearAttack, y - getHeight(), widhtNearAttack, getHeight())
						|| !isDirectionLeft && com.garlevel.util.Util.isRectCollision(zombie2.getX() - Constant.X_CAM - (zombie2.getWidth() >> 1), zombie2.getY(), zombie2.getWidth(), zombie2.getHeight(), x, y - getHeight(), widhtNearAttack, getHeight())) {
					// Distance is measured in world coordinates, e.g. hero x 100 with X_CAM 400
					// against a zombie at 520 gives 20.
					if (min > Math.abs(x + Constant.X_CAM - zombie2.getX())) {
						min = Math.abs(x + Constant.X_CAM - zombie2.getX());
						zombie = zombie2;
					}
				}
			}
		}
		if (zombie != null) {
			zombie.setHealthNearDamage(damageNear, 1, 0);
		}else{
			attackObstacleThereCollideNear();
		}

		
	}

	@Override
	public int getWaitTimePowerUp() {
		return WAIT_TIME_REFILL_POWERUP;
	}

	@Override
	public int getCounterPowerUpRefill() {
		return counterPowerUpRefill;
	}

	@Override
	public int getWaitTimeAttackedMain() {
		// Range mode reports the fixed 15-update wait and the throw counter, while melee reports
		// the melee effect length and counterAttackedMain.
		if (isAttackedRange) {
			return getWaitAttack();
		}
		return waitTimeAttackedMain;
	}

	@Override
	public int getCounterAttackedMain() {
		if (isAttackedRange) {
			return getCouterWaitAttacke();
		}
		return counterAttackedMain;
	}

	public int getCouterWaitAttacke() {
		return couterWaitAttacke;
	}

	public static int getWaitAttack() {
		return WAIT_ATTACK;
	}

	@Override
	public void powerStarSound() {

		switch (POWER_UP_TYPE) {
		case POWERUP_TYPE_BOWLING:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BOMB_ROLLING);
			break;
		case POWERUP_TYPE_BOT_FLYING:
			SoundManager.getInstance().playSound(SoundManager.SOUND_BEE_BOT_FLYING_LOOP, true);
			break;
		case POWERUP_TYPE_EARTHQUAKE:
			BulletGeneretor.addEarthQuick(damagePowerUp, waitTimePowerUpsAttacked);
			SoundManager.getInstance().playSound(SoundManager.SOUND_EARTHQUAKE_LOOP, true);
			break;
		case POWERUP_TYPE_ACID_RAIN:
			SoundManager.getInstance().playSound(SoundManager.SOUND_ACID_RAIN_LOOP, true);

			break;
		default:
			break;
		}

	}

	@Override
	public void setHealth(int helth, int helthFlag) {

		// no damage while a shielded power-up is active
		switch (HeroScientist.POWER_UP_TYPE) {
		case HeroScientist.POWERUP_TYPE_ACID_RAIN:
			if (stateId == 4) {
				return;
			}
			break;
		case HeroScientist.POWERUP_TYPE_EARTHQUAKE:
			if (stateId == 4) {
				return;
			}
			break;
		case HeroScientist.POWERUP_TYPE_BOT_FLYING:
			if (stateId == 4) {
				return;
			}
			break;
		}

		super.setHealth(helth, helthFlag);
	}
}
