/*
 * Defines a melee boss zombie whose sprite sheet is loaded once into a shared static field. load()
 * builds per-instance walk, attack, stand and die animations, and this object listens to both
 * attack animations. Each time an attack animation finishes, animationOver applies the zombie's
 * damage directly to the active hero. update() switches from the attack state to walking when the
 * hero moves out of reach, and paint() draws the animation for the current state, finishing a
 * death with the blood effect before setting isDie.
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

public class ZombieBigBoss extends Zombie implements GAnimListener {

	public static GTantra gtBigBoss = null;
	GAnim animWalkLeft;
	GAnim animWalkRight;
	GAnim animAttackLeft;
	GAnim animAttackRight;
	GAnim animStand;

	public ZombieBigBoss(int x, int y, long speed) {
		super(x, y, speed);
		// Type id 2, the value getZombieTypeId returns, selects the stats; the speed argument
		// passed to super is overwritten.
		this.speed = AbilitiesOfCharecterManagement.zombieSpeed(2);
		this.health = AbilitiesOfCharecterManagement.zombieHelth(2);
		healthBasic = health;

		this.damage = AbilitiesOfCharecterManagement.zombieDamage(2);
		load();

	}

	/**
	 * The third argument goes to the superclass constructor and is later assigned to this.x, so it
	 * replaces whatever position super derived from spawnX.
	 */
	public ZombieBigBoss(int spawnX, int y, int x) {
		super(spawnX, y, x);
		this.speed = AbilitiesOfCharecterManagement.zombieSpeed(2);
		this.health = AbilitiesOfCharecterManagement.zombieHelth(2);
		healthBasic = health;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(2);
		load();
		// Starts in state 6, which paint draws with the stand animation.
		setState(6);
		this.x = x;

	}

	@Override
	public void load() {
		if (gtBigBoss == null) {
			gtBigBoss = new GTantra();
			gtBigBoss.Load("bigboss.GT",
					GTantra.getFileByteData("/bigboss.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		animWalkLeft = new GAnim(gtBigBoss, 0);
		animAttackLeft = new GAnim(gtBigBoss, 1);
		// Only the attack animations get a listener, so animationOver, and with it damage, comes
		// only from them.
		animAttackLeft.setAnimListener(this);
		animWalkRight = new GAnim(gtBigBoss, 2);
		animAttackRight = new GAnim(gtBigBoss, 3);
		animAttackRight.setAnimListener(this);
		animStand = new GAnim(gtBigBoss, 5);
		width = gtBigBoss.getFrameWidth(0);
		height = gtBigBoss.getFrameHeight(0);

		animDieLeft = new GAnim(gtBigBoss, 4);

		// When this type matches the unlock level, loading it increments a help counter and opens
		// the zombie info menu.
		if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_BIG_BOSS) {
			Constant.HELP_ZOMBIE_BIG_BOSS++;
			ZombieBustersSquadCanvas.getInstance()
					.setGameState(Constant.GAME_MENU_ZOMBIE_INFO);

		}
	}

	@Override
	public void unload() {
		// Clears the shared sheet for every boss; the next load() or getGtBigBoss() loads it
		// again.
		if (gtBigBoss != null) {
			gtBigBoss.unload();
			gtBigBoss = null;
		}
	}

	public static void unloadZombie() {
		if (gtBigBoss != null) {
			gtBigBoss.unload();
			gtBigBoss = null;
		}

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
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

		case 2:

			if (!isDirectionLeft) {
				animAttackRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			} else {
				animAttackLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			}
			break;
		case 6:
			if (isDirectionLeft) {
				animStand.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			} else {
				animStand.render(canvas, x - Constant.X_CAM, y, 1, true, paint);
			}
			break;
		case 7:
			if (!isDirectionLeft) {
				animWalkRight.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
			} else {
				animWalkLeft.render(canvas, x - Constant.X_CAM, y + yAdditional, 0, true, paint);
			}
			break;

		case 4:
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 30, 0, 0, paint);

				if (effectDie.isEffectOver()) {
					isDie = true;
				}
				break;
			}
			if (effectDie != null) {
				int[] collisionRect = new int[4];
				// Collision rect 18 gives the x offset of the blood effect after the die
				// animation, mirrored by facing.
				collisionRect = gtBigBoss.getCollisionRect(18, collisionRect, 0);
				if (isDirectionLeft) {

					if (!animDieLeft.isAnimationOver()) {
						animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
					}
					if (animDieLeft.isAnimationOver()) {
						effectDie.paint(canvas, x - Constant.X_CAM + collisionRect[0], y, false, thetaBlood, 30, 0, 0,
								paint);
					}

				} else {
					if (!animDieLeft.isAnimationOver()) {
						animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
					}
					if (animDieLeft.isAnimationOver()) {
						effectDie.paint(canvas, x - Constant.X_CAM - collisionRect[0], y, false, thetaBlood, 30, 0, 0,
								paint);
					}
				}
				if (effectDie.isEffectOver()) {
					isDie = true;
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
		case 2:
			// No wait counter: state 2 lasts until the hero is out of reach, then walking resumes.
			if (!isInLineOfSightAttack()) {
				setState(1);
			}
			break;
		case 1:
		case 7:
			updateWalkAfterAttack();
			break;
		}
	}

	@Override
	public boolean isInLineOfSightAttack() {
		// Reach is 1.5 zombie widths; e.g. width 60 gives 90 px.
		if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < getWidth()+(getWidth()>>1)) {
			return true;
		}
		return false;
	}

	private void attackZombie() {
		// Damage goes straight to the current hero along with the zombie's x; no projectile is
		// created.
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
	}

	@Override
	public void frameChanged(GAnim anim) {

	}

	@Override
	public void animationOver(GAnim anim) {
		// Each completed attack animation deals damage.
		attackZombie();
	}
	/**
	 * Loads the shared sheet on demand for callers without an instance.
	 */
	public static GTantra getGtBigBoss() {
		if (gtBigBoss == null) {
			gtBigBoss = new GTantra();
			gtBigBoss.Load("bigboss.GT",
					GTantra.getFileByteData("/bigboss.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}

		return gtBigBoss;
	}

	@Override
	public void reset() {

	}

	@Override
	public int getZombieTypeId() {
		return 2;
	}
}
