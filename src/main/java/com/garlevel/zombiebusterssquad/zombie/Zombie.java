/*
 * Base class for zombies. It places a new zombie at the map or view edges, steps a small state
 * machine each frame, and draws the shared overlays. Movement comes from a fixed-point speed
 * accumulator. Walls make a zombie either jump over them or turn back. Damage goes through
 * setHealth or setHealthNearDamage, which start blood effects and, at zero health, the die state.
 * Subclasses supply loading, line-of-sight tests and the type id.
 */
package com.garlevel.zombiebusterssquad.zombie;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.wall.IWall;

import java.util.Vector;

public abstract class Zombie implements IZombieLockble {
	/**
	 * Frames a zombie must spend heading away from the hero before it turns. It starts at 0, so
	 * the first mismatch turns it at once, and later waits are random from 5 to 20.
	 */
	public int WAIT_MAX_DIRECTION_CHANGE;
	private static int SPOWN_DIRECTION_PRIVIOUS_ZOMBIE;
	public static final int STATE_SPOWN = 0;
	public static final int STATE_WALK = 1;
	public static final int STATE_ATTACK = 2;
	public static final int STATE_WALK_UNDERGROUND = 3;
	public static final int STATE_DIE = 4;
	public static final int STATE_JUMP = 5;
	public static final int STATE_STAND = 6;
	public static final int STATE_WALK_ON_END_PLATFORM = 7;

	/**
	 * Shared by all zombies and set once from the stop-wall image width, so platform bounds line
	 * up for every zombie.
	 */
	public static int WIDTH_PALTFORM_ADDITIONAL;

	protected boolean isAvoidHeroDirection;
	protected boolean isInBetWeenWall;
	protected int couterWaitDirectionChange;

	protected int x, y, width, height, speed, damage;
	protected int health, healthBasic;
	protected boolean isDie = false;
	protected boolean isDirectionLeft;
	protected GAnim animDieLeft;
	protected Effect effectDie, effectShadow;
	protected int thetaBlood = 0;
	/**
	 * yAdditional is a negative raise while on the end platform; yDie is the screen y of the blood
	 * effect.
	 */
	protected int yDie, yAdditional;
	protected boolean isJupmble = true;
	protected ZombiesJumpsAnim jumpAnim = null;


	protected boolean isDieBloodPlayOnly;
	protected ZombieMagician zombieMagician;
	/**
	 * Accumulated fractional speed carried between getSpeed calls.
	 */
	protected int speedRemader = 0;

	public abstract void unload();

	public abstract void load();

	private int state;
	private boolean isLock;

	public abstract boolean isInLineOfSightAttack();

	public boolean isInLineOfSightSpownState() {
		return false;
	}

	public abstract int getZombieTypeId();

	public abstract void reset();

	/**
	 * offset pushes the spawn point further outside the view or map, so zombies made in one batch
	 * do not stack.
	 */
	public Zombie(int spownTypeIndex, int direction, long offset) {
		try {
			effectShadow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(20);
			effectShadow.reset();

		} catch (Exception e) {
			e.printStackTrace();

		}

		y = Util.getRandomNumber(Constant.Y_HERO - 3, Constant.Y_HERO + 5);
		width = 30;
		// direction 1: spawn on the left side and walk right
		switch (spownTypeIndex) {
			case 0: {
				// When the map has a travelled length, spawn past its ends; otherwise just outside
				// the current camera view.
				if(BackGround.DISTANCE_TRAVALED > 0) {
					if (direction == 1) {
						isDirectionLeft = false;
						x = -1* width - (int) offset;
					} else {
						isDirectionLeft = true;
						x = BackGround.DISTANCE_TRAVALED + Constant.WIDTH + width + (int) offset;
					}
				} else {
					if (direction == 1) {
						isDirectionLeft = false;
						x = Constant.X_CAM - width - (int) offset;
					} else {
						isDirectionLeft = true;
						x = Constant.X_CAM + Constant.WIDTH + width + (int) offset;
					}
				}
				break;
			}
			// Spawns inside the view: with WIDTH 800 and X_CAM 0, x is 200 facing right or 600
			// facing left.
			case 3: {
				if (direction == 1) {
					isDirectionLeft = false;
					x = Constant.X_CAM + (Constant.WIDTH >> 2);
				} else {
					isDirectionLeft = true;
					x = Constant.X_CAM + (Constant.WIDTH >> 1) + (Constant.WIDTH >> 2);
				}
				break;
			}
			case 2: {
				if (direction == 1) {
					isDirectionLeft = false;
					x = Constant.X_CAM - width - (int) offset;
				} else {
					isDirectionLeft = true;
					x = Constant.X_CAM + Constant.WIDTH + width + (int) offset;
				}
				break;
			}
		}
		setStateZombie();

	}

	/**
	 * Same placement as the other constructor, but without an offset; type 3 uses the given map
	 * position.
	 */
	public Zombie(int spownTypeIndex, int direction, int posOnMap) {
		try {
			effectShadow = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(20);
			effectShadow.reset();

		} catch (Exception e) {
			e.printStackTrace();
		}

		width = 30;
		y = Util.getRandomNumber(Constant.Y_HERO - 3, Constant.Y_HERO + 5);
		// direction 1: spawn on the left side
		switch (spownTypeIndex) {
			case 0: {
				if(BackGround.DISTANCE_TRAVALED > 0) {
					if (direction == 1) {
						x = 0;
					} else {
						x = BackGround.DISTANCE_TRAVALED + Constant.WIDTH;
					}
				} else {
					if (direction == 1) {
						x = Constant.X_CAM - width;
					} else {
						x = Constant.X_CAM + Constant.WIDTH + width;
					}
				}
				break;
			}
			case 3: {
				x = posOnMap;
				break;
			}
			case 2: {
				if (direction == 1) {
					x = Constant.X_CAM - width;
				} else {
					x = Constant.X_CAM + Constant.WIDTH + width;
				}
				break;
			}
		}
		setStateZombie();

	}
	private final void setStateZombie() {

		// near either end of the map the zombie starts raised on the end platform
		if(BackGround.DISTANCE_TRAVALED>0 && (x<Constant.WIDTH>>1 || x>BackGround.DISTANCE_TRAVALED-(Constant.WIDTH>>1))) {
			boolean isreload = false;
			// The image is loaded only to read its size and is released again if it was not
			// already loaded.
			if (Constant.IMG_WALL_STOP[0].isNull()) {
				Constant.IMG_WALL_STOP[0].loadImage();
				isreload = true;
			}
			// Raise is three quarters of the image height: a height of 80 gives -60.
			yAdditional = -(Constant.IMG_WALL_STOP[0].getHeight() - (Constant.IMG_WALL_STOP[0].getHeight() >> 2));
			if(WIDTH_PALTFORM_ADDITIONAL<=0) {
				WIDTH_PALTFORM_ADDITIONAL = Constant.IMG_WALL_STOP[0].getWidth();
			}

			if (isreload) {
				Constant.IMG_WALL_STOP[0].clear();
			}
			setState(STATE_WALK_ON_END_PLATFORM);
		}else {
			setState(STATE_WALK);
		}
	}

	public void paint(Canvas g, Paint paint) {
		// The magician door is drawn until it reports it is finished or the zombie starts
		// attacking, then the reference is dropped.
		if(zombieMagician!=null) {
			if (!zombieMagician.paintDoorHalf(g, x, paint) || state == STATE_ATTACK) {
				zombieMagician = null;
			}
		}
			if (state != STATE_DIE) {
				if(effectDie!=null) {
					effectDie.paint(g, x - Constant.X_CAM, yDie, false, thetaBlood, 0, 0, 0, paint);
					if (effectDie.isEffectOver()) {
						effectDie = null;
					}
				}
				// Adding yAdditional lifts the bar along with the zombie while it is on the
				// platform.
				Util.drawHelthBar(g, x - Constant.X_CAM, y + yAdditional, width, height, health, healthBasic, paint);
			}


	}

	public void update() {
		// Death is checked before anything else, so a dead zombie never moves or jumps.
		if(health<=0){
			isLock = false;
			setState(STATE_DIE);
			return;
		}

		// A running jump or a wall hit takes over the frame, and the state logic is skipped.
		boolean isJumping = isObstacleThere(x);
		if (isJumping) {
			return;
		}
		switch (state) {
			case STATE_SPOWN:
				break;
			case STATE_WALK:
				walkPathDesight();
				break;
			case STATE_ATTACK: {
				// Only turns the zombie to face the hero, one flip per frame; it does not move
				// here.
				if(x < Heros.getX_HeroPositionOnMapForAttackZombie(x)){
					if(isDirectionLeft){
						isDirectionLeft = !isDirectionLeft;
						break;
					}
				}
				if(x > Heros.getX_HeroPositionOnMapForAttackZombie(x)){
					if(!isDirectionLeft){
						isDirectionLeft = !isDirectionLeft;
						break;
					}
				}
				break;
			}
			case STATE_WALK_ON_END_PLATFORM: {
				// Once the zombie has walked past the platform edge in its heading, the raise
				// offset is lowered step by step to 0 and it returns to STATE_WALK.
				if ((x > ((Constant.WIDTH>>1)+ WIDTH_PALTFORM_ADDITIONAL+(WIDTH_PALTFORM_ADDITIONAL>>1)) && !isDirectionLeft)
						|| (x < BackGround.DISTANCE_TRAVALED+(Constant.WIDTH>>1)+WIDTH_PALTFORM_ADDITIONAL && isDirectionLeft)) {
					// The height step is scaled to screen height, so the descent takes the same
					// number of frames on any screen.
					yAdditional += Constant.portSingleValueOnHeight(5);
					if(yAdditional>=0) {
						yAdditional = 0;
						setState(STATE_WALK);
					}
				}
				walkPathDesight();
				break;
			}

			case STATE_STAND:{
				// A standing zombie wakes up only when its subclass reports the hero is in sight.
				if(isInLineOfSightAttack()){
					state = STATE_WALK;
				}
				break;
			}
			case STATE_WALK_UNDERGROUND:
				break;
		}

	}

	private void walkPathDesight() {
		// Jumpable zombies that chase the hero only steer here. The counter grows only while they
		// head away from the hero, so they turn after WAIT_MAX_DIRECTION_CHANGE frames instead of
		// flipping at once.
		if(!isAvoidHeroDirection && isJupmble) {
			if (x < Heros.getX_HeroPositionOnMapForWalkZombie(x)) {
				if (isDirectionLeft) {
					if (state != STATE_WALK_ON_END_PLATFORM) {
						state = STATE_WALK;
					}
					couterWaitDirectionChange++;
				}
				if (couterWaitDirectionChange > WAIT_MAX_DIRECTION_CHANGE) {
					isDirectionLeft = false;
					couterWaitDirectionChange = 0;
					WAIT_MAX_DIRECTION_CHANGE = Util.getRandomNumber(5, 20);
				}
			} else {
				if (!isDirectionLeft) {
					if (state != STATE_WALK_ON_END_PLATFORM) {
						state = STATE_WALK;
					}
					couterWaitDirectionChange++;
				}
				if (couterWaitDirectionChange > WAIT_MAX_DIRECTION_CHANGE) {
					isDirectionLeft = true;
					couterWaitDirectionChange = 0;
					WAIT_MAX_DIRECTION_CHANGE = Util.getRandomNumber(5, 20);
				}
			}
		}else {
			// Otherwise the zombie patrols, bouncing between half a screen from the start and
			// DISTANCE_TRAVALED plus half a screen.
			if (!isDirectionLeft) {
				x += getSpeed();
			} else {
				x -= getSpeed();
			}
			if (x < Constant.WIDTH>>1) {
				isDirectionLeft = false;
			} else if (x > BackGround.DISTANCE_TRAVALED + (Constant.WIDTH>>1)) {
				isDirectionLeft = true;
			}
		}
	}
	public void updateWalkAfterAttack() {
		if (isAvoidHeroDirection) {
			return;
		}
		// Switches to attack when the hero is in range, except on the end platform, then always
		// moves one speed step.
		if (isInLineOfSightAttack()) {
			if(state != STATE_WALK_ON_END_PLATFORM ){
				setState(STATE_ATTACK);
			}
		}

		if (!isDirectionLeft) {
			x += getSpeed();
		} else {
			x -= getSpeed();
		}

	}
	public void updateWalkAfterSpawn() {
		if (isAvoidHeroDirection) {
			return;
		}
		if (isInLineOfSightSpownState()) {
			setState(STATE_SPOWN);
		}

		if (!isDirectionLeft) {
			x += getSpeed();
		} else {
			x -= getSpeed();
		}

	}
	public void addJump(int widthWall, int heightWall){
		jumpAnim = null;
		// The jump covers twice the wall width toward the heading and peaks at three quarters of
		// the wall height; a 40×80 wall gives ±80 and 60.
		int widthDisp = (widthWall<<1);
		if(isDirectionLeft){
			widthDisp = -widthDisp;
		}
		jumpAnim = new ZombiesJumpsAnim(x, y, x+widthDisp, y, widthDisp, (heightWall>>1)+(heightWall>>2));
		setState(Zombie.STATE_JUMP);
	}

	public boolean isObstacleThere(int xPosition){
		if(state==STATE_WALK_UNDERGROUND){
			return false;
		}
		// While a jump runs, position follows the animation and true is returned so the caller
		// skips walking; when the jump ends, the zombie walks again.
		if(jumpAnim!=null){
			jumpAnim.update();
			x = jumpAnim.getxNew();
			y = jumpAnim.getyNew();
			if(jumpAnim.isExit()){
				jumpAnim = null;
				setState(Zombie.STATE_WALK);
			}
			return true;
		}
		Vector<IWall> walls = ZombieBustersSquadEngine.getInstance().getWallsHolder().walls();
		for(int i=walls.size()-1; i>=0; i--){
			IWall wall = walls.elementAt(i);
			// A wall counts as hit when the zombie is closer to the wall centre than one wall
			// width.
			if(wall.isJumpble() && !wall.isTower() && Math.abs(xPosition-(wall.getX()+(wall.getWidth()>>1)))<wall.getWidth()){
				if(isJupmble) {
					addJump(wall.getWidth(), wall.getHeight());
					return true;
				}else{
					// A zombie that cannot jump turns back instead. isInBetWeenWall records that
					// it was heading toward the hero when it turned.
					if(x < Heros.getX_HeroPositionOnMapForWalkZombie(x) && !isDirectionLeft){
						isInBetWeenWall = true;
					}else if(x > Heros.getX_HeroPositionOnMapForWalkZombie(x) && isDirectionLeft){
						isInBetWeenWall = true;
					}else {
						isInBetWeenWall = false;
					}
					isDirectionLeft = !isDirectionLeft;
					return false;
				}
			}
		}

		return false;
	}


	@Override
	public int getHealth() {
		return health;
	}

	@Override
	public boolean setHealth(int hvalue,  int effectType, int dieY, boolean isdietypemeat) {
		health -= hvalue;
		if (health <= 0) {
			// On death, the platform raise is folded into y so the die animation starts where the
			// zombie was drawn.
			if(state == Zombie.STATE_WALK_ON_END_PLATFORM){
				y = y+yAdditional;
			}
			isLock = false;
			isDieBloodPlayOnly = isdietypemeat;
			loadDieEffect(7, dieY);
			setState(STATE_DIE);
			SoundManager.getInstance().zombieDieTimerSound.playZombieDieSound(getZombieTypeId());
		} else {
			// On the end platform, non-lethal hits are undone, so only a killing blow counts
			// there.
			if(state == Zombie.STATE_WALK_ON_END_PLATFORM){
				health += hvalue;
				return true;
			}
			if(state == Zombie.STATE_STAND){
				setState(Zombie.STATE_WALK);
			}
			// A zombie avoiding the hero either resumes chasing (random even number) or turns away
			// from the hero.
			if(isAvoidHeroDirection) {
				if(Util.getRandomNumber(2, 15)%2 == 0){
					isAvoidHeroDirection = false;
				}else {
					if (x - Heros.getX_HeroPositionOnMapForWalkZombie(x) < 1) {
						isDirectionLeft = true;
					} else {
						isDirectionLeft = false;
					}
				}
			}
			loadDieEffect(effectType, dieY);
		}
		return true;
	}

	public boolean setHealthNearDamage(int hvalue, int effectType, int dieY) {
		// Damage applies only in the zone between the platforms and not underground. The zombie is
		// knocked back five speed steps; outside the zone it is pushed forward instead. The return
		// says whether damage applied.
		if (x >= (Constant.WIDTH>>1)+(WIDTH_PALTFORM_ADDITIONAL<<1) && x <= BackGround.DISTANCE_TRAVALED+(Constant.WIDTH>>1)+(WIDTH_PALTFORM_ADDITIONAL<<1) && state!=STATE_WALK_UNDERGROUND) {
			this.health -= hvalue;
			if (!isDirectionLeft) {
				// Each getSpeed call advances the accumulator, so this consumes two steps of
				// fractional progress.
				x -= ((getSpeed()<<2)+getSpeed());
			} else {
				x += ((getSpeed()<<2)+getSpeed());
			}
			if (this.health <= 0) {
				if(state == Zombie.STATE_WALK_ON_END_PLATFORM){
					y = y+yAdditional;
				}
				isLock = false;
				isDieBloodPlayOnly = false;
				loadDieEffect(7, dieY);
				setState(STATE_DIE);
			} else {
				if(state == Zombie.STATE_WALK_ON_END_PLATFORM){
					health += hvalue;
					return true;
				}
				loadDieEffect(effectType, dieY);
			}
			return true;
		}else if(state!=Zombie.STATE_WALK_UNDERGROUND){
			if (!isDirectionLeft) {
				x += ((getSpeed()<<2)+getSpeed());
			} else {
				x -= ((getSpeed()<<2)+getSpeed());
			}
		}
		return false;
	}
	private void loadDieEffect(int effectType, int dieY) {
		try {
			// A dying zombie keeps its current effect.
			if (state == STATE_DIE) {
				return;
			}
			
			if(dieY == 0){
				// getY is the top edge, so this is the vertical middle of the body.
				yDie = getY()+(height>>1);
			}else{
				yDie = dieY;
			}
			
			
			// Type 7, the death effect, always replaces any running effect. Other types start only
			// when none is running, at a random angle.
			if(effectType == 7) {
				effectDie = null;
			}
			if (effectDie == null) {
				if(effectType == 7) {
					thetaBlood = 0;
				}else {
					thetaBlood = Util.getRandomNumber(0, 359);
				}
				effectDie = ZombieBustersSquadEngine.getInstance().getEffectGroupBlast().createEffect(effectType);
				effectDie.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getDamage() {
		return damage;
	}

	public boolean isDie() {
		return isDie;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		// y is the base line; subtracting height gives the top edge used for hit boxes.
		return y - height;
	}

	public void setZombieMagician(ZombieMagician door) {
		setState(STATE_WALK);
		this.zombieMagician = door;
	}

	public ZombieMagician getZombieMagician() {
		return this.zombieMagician;
	}

	public int getState() {
		return state;
	}

	@Override
	public boolean isLock() {
		return isLock;
	}

	@Override
	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public int getSpeed() {
		// speed is fixed point with 14 fractional bits
		int total = speedRemader + speed;
		speedRemader = total;
		// Example: with speed 8192, the first call returns 0 and keeps 8192; the second reaches
		// 16384, returns 1 and keeps 0.
		if(total>= 16384){
			speedRemader = total%16384;
			return total>>14;
		}
		return total>>14;
	}

	public void setState(int state) {
		this.state = state;
	}
}
