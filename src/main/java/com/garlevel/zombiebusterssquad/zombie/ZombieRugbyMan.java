/*
 * Defines a zombie that walks toward the hero, hits in melee when close and throws a rugby ball
 * from further away. All instances share one statically held sprite set and effect group. Each
 * constructor calls load, which reads those shared resources on first use and then builds this
 * instance's animations and throw effects over them. update moves between state 1 and state 2 by
 * distance to the hero, and paint draws the animation for the current state. Animation and effect
 * callbacks apply melee damage and spawn the ball. unload or unloadZombie drop the shared
 * resources, so the next load reads the files again.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.EffectListener;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;

public class ZombieRugbyMan extends Zombie implements GAnimListener, EffectListener {

	/**
	 * Time frame of the throw effect at which the ball is released, checked in
	 * effectTimeFrameChanged.
	 */
	private static final int EFFECT_INDEX_ATTACK_BALL = 14;

	GAnim animWalkRight, animWalkLeft, animAttackNearerRight, animAttackNearerLeft, animStand;
	Effect effectAttackThrowBallLeft, effectAttackThrowBallRight;

	/**
	 * Shared by every instance and created lazily by load or getGtRugbyMan; each instance's GAnim
	 * objects are built over it.
	 */
	public static GTantra gtRugbyMan;
	public static EffectGroup effectGroupRugbyMan;

	private int distanceRange; // range from which the ball is thrown at the hero

	/**
	 * Stats come from the ability tables keyed by 128, the same value getZombieTypeId returns, and
	 * the zombie starts in state 6, which paint draws with the standing animation. The width and
	 * height set here are replaced in load by the size of frame 1 of the sprite set.
	 */
	public ZombieRugbyMan(int x, int y, int zombiePositionMapId) {
		super(x, y, zombiePositionMapId);
		distanceRange = Constant.portSingleValueOnWidth(100);
		speed = AbilitiesOfCharecterManagement.zombieSpeed(128);
		health = healthBasic = AbilitiesOfCharecterManagement.zombieHelth(128);
		height = 40;
		width = 15;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(128);

		load();
		setState(6);

	}

	/**
	 * Same stats as the other constructor, but it keeps the state the superclass set instead of
	 * forcing state 6.
	 */
	public ZombieRugbyMan(int x, int y, long zombieUiqueId) {
		super(x, y, zombieUiqueId);
		distanceRange = Constant.portSingleValueOnWidth(100);
		speed = AbilitiesOfCharecterManagement.zombieSpeed(128);
		health =  healthBasic = AbilitiesOfCharecterManagement.zombieHelth(128);
		height = 40;
		width = 15;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(128);
		load();

	}

	public void load() {
		// The sprite set must exist before the effect block, because that block registers it as
		// GTantra resource 0 in ResourceManager just before parsing the effect file.
		if (gtRugbyMan == null) {
			gtRugbyMan = new GTantra();
			byte[] resource = GTantra.getFileByteData("/rugbyplayer.GT", ZombieBustersSquadMidlet.getInstance());
			gtRugbyMan.Load("rugbyplayer.GT", resource, true);
		}
		try {
			if (effectGroupRugbyMan == null) {
				ResourceManager.getInstance().setGTantraResource(0, gtRugbyMan);
				byte effectfile[] = GTantra.getFileByteData("/rugbyplayer.effect", ZombieBustersSquadMidlet.getInstance());
				effectGroupRugbyMan = Util.loadEffect(effectfile);
			}
			// Effects 0 and 2 are the left and right throws; registering this instance sends their
			// time-frame changes to effectTimeFrameChanged, which spawns the ball, and their end
			// to effectOver, which resets them.
			effectAttackThrowBallLeft = effectGroupRugbyMan.createEffect(0);
			effectAttackThrowBallLeft.setListener(this);
			effectAttackThrowBallRight = effectGroupRugbyMan.createEffect(2);
			effectAttackThrowBallRight.setListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		animWalkLeft = new GAnim(gtRugbyMan, 0);
		animAttackNearerLeft = new GAnim(gtRugbyMan, 2);
		// Only the two close-range attack animations get this listener, so animationOver applies
		// damage once for each finished melee cycle.
		animAttackNearerLeft.setAnimListener(this);

		animStand = new GAnim(gtRugbyMan, 7);

		animWalkRight = new GAnim(gtRugbyMan, 3);
		animAttackNearerRight = new GAnim(gtRugbyMan, 4);
		animAttackNearerRight.setAnimListener(this);
		width = gtRugbyMan.getFrameWidth(1);
		height = gtRugbyMan.getFrameHeight(1);
		animDieLeft = new GAnim(gtRugbyMan, 6);
		// Each load at this zombie's unlock level bumps the help counter and switches the canvas
		// to the zombie info menu, so it happens once for every instance built at that level.
		if(AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_RUGBY_MAN){
			Constant.HELP_ZOMBIE_RUGBY_MAN++;
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}

	/**
	 * Clears the statics shared by all instances, not only this one's, so the next load reads both
	 * files again.
	 */
	public void unload() {
		if (gtRugbyMan != null) {
			gtRugbyMan.unload();
			gtRugbyMan = null;
		}
		effectGroupRugbyMan = null;
	}

	public static void unloadZombie() {
		if (gtRugbyMan != null) {
			gtRugbyMan.unload();
			gtRugbyMan = null;
		}
		effectGroupRugbyMan = null;
	}

	public void paint(Canvas canvas, Paint paint) {

		// The shadow is painted first so the body drawn after it sits on top.
		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
		switch (getState()) {
		case 1:
		case 5:
			if (!isDirectionLeft) {
				animWalkRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			} else {
				animWalkLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);

			}
			break;
		case 7:
			if (!isDirectionLeft) {
				animWalkRight.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
			} else {
				animWalkLeft.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
			}
			break;
		// In state 2 the choice between melee and throw is made by distance: melee when the hero
		// is closer than this width plus half the hero's width (for example 15 + 40/2 = 35
		// pixels), otherwise the throw effect.
		case 2:
			if (!isDirectionLeft) {
				if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < getWidth() + (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getWidth() >> 1)) {
					animAttackNearerRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				}else {
					effectAttackThrowBallRight.paint(canvas, x - Constant.X_CAM, y, false, paint);
				}
			} else {
				if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < getWidth() + (ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().getWidth() >> 1)) {
					animAttackNearerLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
				}else {
					effectAttackThrowBallLeft.paint(canvas, x - Constant.X_CAM, y, false, paint);
				}
			}

			break;
		// With isDieBloodPlayOnly set, only the blood effect plays. Otherwise the die animation
		// runs first (argument 0 facing left, 1 facing right), then the blood is drawn offset by
		// the x of collision rect 20, added when facing left and subtracted when facing right.
		// isDie is set once the effect ends.
		case 4:
			if(isDieBloodPlayOnly && effectDie != null){
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 20, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
				}
			} else{
				if (effectDie != null) {
					int[] rectData = new int[4];
					int[] rect = gtRugbyMan.getCollisionRect(20, rectData, 0);
					if(isDirectionLeft){
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
						} 
						if (animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM + rect[0], y, false, thetaBlood, 20, 0, 0, paint);
						}
					} else {
						if (!animDieLeft.isAnimationOver()) {
							animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
						} 
						if (animDieLeft.isAnimationOver()) {
							effectDie.paint(canvas, x - Constant.X_CAM - rect[0], y, false, thetaBlood, 20, 0, 0, paint);
						}
					}
					if (effectDie.isEffectOver()) {
						isDie = true;
					}
				}
			}
			break;
		case 6:
			if (isDirectionLeft) {
				animStand.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			} else {
				animStand.render(canvas, x - Constant.X_CAM, y, 1, true, paint);
			}
			break;
		}
		super.paint(canvas, paint);
	}

	@Override
	public void update() {
		super.update();
		// States 1 and 7 use the inherited walk step, and state 2 falls back to 1 once the hero
		// leaves distanceRange. The test is strict, so if distanceRange comes out as 100, a hero
		// exactly 100 pixels away ends the attack.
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

	public boolean isInLineOfSightAttack() {
		return Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < distanceRange;
	}

	private void attackZombie() {
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
	}
	@Override
	public void frameChanged(GAnim anim) {
	
	}

	@Override
	public void animationOver(GAnim anim) {
		// Deals this zombie's damage and passes its x to the active hero.
		attackZombie();
	}

	@Override
	public void effectOver(Effect effect) {
		// Rewinds the finished throw effect so its time frames can be reached again, letting it
		// release another ball.
		effect.reset();
	}

	@Override
	public void effectTimeFrameChanged(int timeFrame, Effect effect) {

		// Spawns one ball per throw at time frame 14, placed at shape 212 of the effect group
		// relative to the zombie. When the zombie is drawn on the left half of the screen, its
		// width is added to x: with a screen width of 800, a zombie drawn at 300 spawns the ball
		// at x + rect x + width.
		if(getState() == 2 && timeFrame == EFFECT_INDEX_ATTACK_BALL){ 
			ERect rect = (ERect) Util.findShape(effectGroupRugbyMan, 212);
			if (x - Constant.X_CAM < Constant.WIDTH >> 1) {
				BulletGeneretor.addRugbyBall(x + rect.getX() + width, y + rect.getY());
			} else {
				BulletGeneretor.addRugbyBall(x + rect.getX(), y + rect.getY());
			}
		}
	
	
	}

	public static EffectGroup getEffectGroupRugbyMan() {
		return effectGroupRugbyMan;
	
	}
	/**
	 * Loads both shared resources without building a zombie. A failure in the effect part is
	 * caught and printed, and the sprite set is still returned.
	 */
	public static GTantra getGtRugbyMan() {
		if (gtRugbyMan == null) {
			gtRugbyMan = new GTantra();
			byte[] resource = GTantra.getFileByteData("/rugbyplayer.GT", ZombieBustersSquadMidlet.getInstance());
			gtRugbyMan.Load("rugbyplayer.GT", resource, true);
		}
		if (effectGroupRugbyMan == null) {
			ResourceManager.getInstance().setGTantraResource(0, gtRugbyMan);
			byte effectfile[];
			try {
				effectfile = GTantra.getFileByteData("/rugbyplayer.effect", ZombieBustersSquadMidlet.getInstance());
				effectGroupRugbyMan = Util.loadEffect(effectfile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return gtRugbyMan;
	}

	@Override
	public int getZombieTypeId() {
		return 128;
	}

	@Override
	public void reset() {
	}

}
