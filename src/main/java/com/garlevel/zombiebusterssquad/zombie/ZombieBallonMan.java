/*
 * Defines a ranged zombie that keeps its distance from the hero and throws coloured balloons. The
 * sprite sheet and effect group sit in static fields, are loaded once and are shared by every
 * instance, while load() builds each instance's walk, stand and die animations plus left and right
 * attack effects tinted with a random colour. update() runs a loop: state 0 counts ticks, then
 * state 2 plays the attack effect. When that effect ends, effectOver() spawns a balloon through
 * BulletGeneretor, picks a new colour and returns to state 0. If the hero leaves range during
 * state 2 the zombie switches to walking (state 1), and paint() chooses what to draw from the
 * current state.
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
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallStop;
import com.garlevel.zombiebusterssquad.weapons.Ballon;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;

public class ZombieBallonMan extends Zombie implements EffectListener {
	/**
	 * Number of update ticks spent in state 0 before the next throw begins.
	 */
	private static final int WAIT_ATTACKED = 50;

	public static GTantra gtBallonMan = null;
	private static EffectGroup effectGroupBallonMan;
	/**
	 * Static, so a colour picked by any balloon man in load or effectOver is the one every
	 * instance passes to its next balloon.
	 */
	public static int colorIdRand;
	GAnim animWalkLeft;
	GAnim animWalkRight;
	GAnim animStand;
	
	private Effect effectAttackLeft;
	private Effect effectAttackRight;
	/**
	 * Ticks counted in state 0; effectOver sets it to 0, and leaving attack range sets it to
	 * WAIT_ATTACKED.
	 */
	private int couterWaitAttacked;

	public ZombieBallonMan(int x, int y, long speed) {
		super(x, y, speed);
		isJupmble = false;
		// Type id 512, the same value getZombieTypeId returns, selects speed, health and damage;
		// the speed argument given to super is replaced here, and healthBasic keeps the starting
		// health.
		this.speed = AbilitiesOfCharecterManagement.zombieSpeed(512);
		this.health = AbilitiesOfCharecterManagement.zombieHelth(512);
		healthBasic = health;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(512);
		load();

	}


	public ZombieBallonMan(int x, int y, int zombieType) {
		super(x, y, zombieType);
		isJupmble = false;
		this.speed = AbilitiesOfCharecterManagement.zombieSpeed(512);
		this.health = AbilitiesOfCharecterManagement.zombieHelth(512);
		healthBasic = health;
		this.damage = AbilitiesOfCharecterManagement.zombieDamage(512);
		load();
		// Unlike the other constructor, this one starts in state 6, which paint draws with the
		// stand animation.
		setState(6);

	}

	@Override
	public void load() {
		// Load errors are printed and not rethrown, so the unlock check after the try still runs.
		try {
			if (gtBallonMan == null) {
				gtBallonMan = new GTantra();
				gtBallonMan.Load("ballonman.GT",
						GTantra.getFileByteData("/ballonman.GT", ZombieBustersSquadMidlet.getInstance()), true);
			}
			if (effectGroupBallonMan == null) {
				ResourceManager.getInstance().setGTantraResource(1, gtBallonMan);
				effectGroupBallonMan = Util
						.loadEffect(GTantra.getFileByteData("/balloonman.effect", ZombieBustersSquadMidlet.getInstance()));
			}
			// Resets every effect in the shared group each time any balloon man is loaded.
			for (int i = effectGroupBallonMan.getSize() - 1; i >= 0; i--) {
				effectGroupBallonMan.getEffect(i).reset();
			}
			// Drawn with bounds 1 and 100 and cast to byte; the same value tints both attack
			// effects below.
			colorIdRand = (byte) com.garlevel.util.Util.getRandomNumber(1, 100);
			animWalkLeft = new GAnim(gtBallonMan, 0);
			effectAttackLeft = effectGroupBallonMan.createEffect(0);
			effectAttackLeft.reset();
			// This object listens to both attack effects, so effectOver runs when either one
			// finishes.
			effectAttackLeft.setListener(this);
			// The value returned by effectSetColor replaces the field, so the returned effect is
			// the one painted and listened to.
			effectAttackLeft = Ballon.effectSetColor(effectAttackLeft, colorIdRand);
			animWalkRight = new GAnim(gtBallonMan, 2);
			animStand = new GAnim(gtBallonMan, 5);
			effectAttackRight = effectGroupBallonMan.createEffect(4);
			effectAttackRight.reset();
			effectAttackRight.setListener(this);
			effectAttackRight = Ballon.effectSetColor(effectAttackRight, colorIdRand);
			// Size comes from frame 0, the still frame that state 0 draws.
			width = gtBallonMan.getFrameWidth(0);
			height = gtBallonMan.getFrameHeight(0);

			animDieLeft = new GAnim(gtBallonMan, 4);
			// Moves a newly loaded zombie out of any wall it overlaps.
			isZombieBetweenWall();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_BALLONMAN){
			Constant.HELP_ZOMBIE_BALLONMAN++;
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}
	/**
	 * Hitbox is centred on x. On overlap with a live wall, x moves by wall width plus zombie
	 * width, to the right when facing left and to the left otherwise, and the check repeats from
	 * the new spot; e.g. wall 40 and zombie 30 wide gives a 70 px move. Returns true if a move was
	 * made.
	 */
	public boolean isZombieBetweenWall() {
		for (int i = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().size()-1; i >=0; i--) {
			IWall wall = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().elementAt(i);
			// WallStop walls and walls with no health left are not obstacles here.
			if (wall instanceof WallStop || wall.getHealth() <= 0) {
				continue;
			}
			if (com.garlevel.util.Util.isRectCollision(x -(getWidth() >> 1), y, getWidth(), getHeight(),
					wall.getX(), wall.getY(), wall.getWidth(), wall.getHeight())) {
				// push the zombie out of the wall it spawned in, then check again
				if (isDirectionLeft) {
					x += wall.getWidth()+getWidth();
				}else {
					x -= wall.getWidth()+getWidth();
				}
				isZombieBetweenWall();
				return true;

			}
		}

		return false;
	}

	/**
	 * Clears the shared static assets, so this affects every balloon man; the next load() or
	 * getGtBallonMan() loads them again.
	 */
	@Override
	public void unload() {
		if (gtBallonMan != null) {
			gtBallonMan.unload();
			gtBallonMan = null;
		}
		if (effectGroupBallonMan != null) {
			effectGroupBallonMan = null;
		}
	}

	public static void unloadZombie() {
		if (gtBallonMan != null) {
			gtBallonMan.unload();
			gtBallonMan = null;
		}
		if (effectGroupBallonMan != null) {
			effectGroupBallonMan = null;
		}

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Shadow is painted first so the body covers it; subtracting X_CAM turns map x into screen
		// x.
		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
		switch (getState()) {
		case 0:

			if (isDirectionLeft) {
				// State 0 draws one still frame, with the argument after y chosen by facing.
				gtBallonMan.DrawFrame(canvas, 0, x - Constant.X_CAM, y, 0, paint);
			} else {
				gtBallonMan.DrawFrame(canvas, 0, x - Constant.X_CAM, y, 1, paint);
			}
			break;
		case 1:
		case 5:
			if (!isDirectionLeft) {
				animWalkRight.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			} else {
				animWalkLeft.render(canvas, x - Constant.X_CAM, y, 0, true, paint);
			}
			break;
		case 2:

			// The attack state paints the effect for the current facing; when it finishes,
			// effectOver runs.
			if (!isDirectionLeft) {
				effectAttackRight.paint(canvas, x - Constant.X_CAM, y, false, paint);
			} else {
				effectAttackLeft.paint(canvas, x - Constant.X_CAM, y, false, paint);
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
			if (isDirectionLeft) {
				// State 7 draws the walk animation shifted down by yAdditional.
				animWalkLeft.render(canvas, x - Constant.X_CAM, y +  yAdditional, 0, true, paint); 
			} else {
				animWalkRight.render(canvas, x - Constant.X_CAM, y +  yAdditional, 0, true, paint);
			}
			break;
		case 4:
			// Blood-only death paints just the death effect; otherwise the die animation plays
			// first and the effect follows, offset by collision rect 13's x and mirrored by
			// facing. isDie is set once the effect is over.
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 20, 0, 0, paint);

				if (effectDie.isEffectOver()) {
					isDie = true;
				}
				break;
			}
			if (effectDie != null) {
				int[] collisionRect = new int[4];
				collisionRect = gtBallonMan.getCollisionRect(13, collisionRect, 0);
				if (isDirectionLeft ) {
					if (!animDieLeft.isAnimationOver()) {
						animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
					}
					if (animDieLeft.isAnimationOver()) {
						effectDie.paint(canvas, x - Constant.X_CAM + collisionRect[0], y, false, thetaBlood, 20, 0, 0, paint);
					}

				} else {
					if (!animDieLeft.isAnimationOver()) {
						animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
					}
					if (animDieLeft.isAnimationOver()) {
						effectDie.paint(canvas, x - Constant.X_CAM - collisionRect[0], y, false, thetaBlood, 20, 0, 0, paint);
					}
				}
				if (effectDie.isEffectOver()) {
					isDie = true;
				}

			}
			break;

		}
		// Superclass painting runs after the body, so whatever it draws appears on top.
		super.paint(canvas, paint);
	}

	@Override
	public void update() {
		super.update();
		switch (getState()) {
		case 0:
			// stopped: wait before throwing the next balloon
			couterWaitAttacked++;
			// With WAIT_ATTACKED at 50, a counter reset to 0 reaches state 2 on the 51st tick.
			if (couterWaitAttacked > WAIT_ATTACKED ) {
				setState(2);
			}
			break;
		case 2:
			// Out of range the attack stops; with the counter at the limit, the first tick back in
			// state 0 already exceeds it.
			if (!isInLineOfSightAttack() ) {
				setState(1);
				couterWaitAttacked = WAIT_ATTACKED ;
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
		// In range when the distance to the hero's attack position is under half the screen width
		// minus 1.5 zombie widths; e.g. screen 800 and zombie 40 wide gives 400 - 60 = 340 px.
		if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (Constant.WIDTH >> 1) - (getWidth() + (getWidth() >> 1))) {
			return true;
		}
		return false;
	}

	/**
	 * Spawns one balloon at the point given by collision rect 9, raised above the zombie's height;
	 * on the left half of the screen the spawn x also moves right by the zombie width.
	 */
	private void attackZombie() {
		int[] collisionRect = new int[4];
		collisionRect = gtBallonMan.getCollisionRect(9, collisionRect, 0);
		if (x - Constant.X_CAM < Constant.WIDTH >> 1) {
			BulletGeneretor.addBallun(colorIdRand, x + collisionRect[0] + width, y - getHeight() - collisionRect[1], effectGroupBallonMan);
		} else {
			BulletGeneretor.addBallun(colorIdRand, x + collisionRect[0], y - getHeight() - collisionRect[1], effectGroupBallonMan);
		}
	}

	@Override
	public void effectOver(Effect effect) {
		// Resets the finished effect for the next attack, throws, recolours only that effect with
		// a new shared colour, then returns to state 0 with the counter cleared.
		effect.reset();
		attackZombie();
		colorIdRand = (byte) com.garlevel.util.Util.getRandomNumber(1, 100);
		Ballon.effectSetColor(effect, colorIdRand);
		setState(0);
		couterWaitAttacked = 0;
	}

	@Override
	public void effectTimeFrameChanged(int frameId0, Effect effect) {

	}
	/**
	 * Loads the shared assets on demand without an instance; unlike load() it sets up no
	 * animations or effects.
	 */
	public static GTantra getGtBallonMan() {
		if (gtBallonMan == null) {
			gtBallonMan = new GTantra();
			gtBallonMan.Load("ballonman.GT",
					GTantra.getFileByteData("/ballonman.GT", ZombieBustersSquadMidlet.getInstance()), true);
		}
		if (effectGroupBallonMan == null) {
			ResourceManager.getInstance().setGTantraResource(1, gtBallonMan);
			try {
				effectGroupBallonMan = Util
						.loadEffect(GTantra.getFileByteData("/balloonman.effect", ZombieBustersSquadMidlet.getInstance()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return gtBallonMan;

	}

	@Override
	public void reset() {

	}
	/**
	 * Same wall overlap test as isZombieBetweenWall, but the zombie is not moved.
	 */
	public boolean isZombiePushBackOnWallAtHeroNearAttack() {
		for (int i = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().size()-1; i >= 0; i--) {
			IWall wall = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls().elementAt(i);
			if (wall instanceof WallStop || wall.getHealth() <= 0) {
				continue;
			}
			if (com.garlevel.util.Util.isRectCollision(x -(getWidth() >> 1), y, getWidth(), getHeight(),
					wall.getX(), wall.getY(), wall.getWidth(), wall.getHeight())) {
				return true;

			}
		}

		return false;
	}

	@Override
	public boolean setHealthNearDamage(int health, int x, int y) {
		// The x parameter shadows the field, hence this.x. On overlap the zombie is pushed back
		// nine times its speed before the usual damage handling; e.g. speed 2 moves it 18 px,
		// leftward when facing left.
		if (isZombiePushBackOnWallAtHeroNearAttack()) {
			if (isDirectionLeft) {
				this.x -= (getSpeed() << 3) + getSpeed();
			} else {
				this.x += (getSpeed() << 3) + getSpeed();
			}
		}
		return super.setHealthNearDamage(health, x, y);
	}
	@Override
	public int getZombieTypeId() {
		return 512;
	}
}
