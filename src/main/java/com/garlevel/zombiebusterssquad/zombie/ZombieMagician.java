/*
 * A zombie enemy that stands casting a magic door, releases other zombie types from it at
 * intervals while on screen, and strikes the hero at close range. The sprite data and effect group
 * are static, loaded once and shared by every magician; each instance makes its own effect copies
 * in load(), which both constructors call. update() drives the states: casting (0) spawns, attack
 * (2) starts when the hero is within one sprite width, and walking (1, 7) returns to casting
 * through updateWalkAfterSpawn. Damage reaches the hero when an attack effect finishes, through
 * the effectOver callback.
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
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.Heros;

public class ZombieMagician extends Zombie implements EffectListener{

	Effect effectWalkLeft;
	Effect effectWalkRight;

	Effect effectAttackLeft;
	Effect effectAttackRight;

	Effect effectMagicLeft;
	Effect effectMagicRight;

	Effect effectMagicDoorHalfLeft;
	Effect effectMagicDoorHalfRight;
	Effect effectMagicDoorfull;

	public static GTantra gtMagician;
	private static EffectGroup effectGroupMagician;

	/**
	 * reset() sets this to 0 at the end of a successful load(), so this first value only remains
	 * if loading throws before that.
	 */
	private int couterWaitSpown = WAIT_SPOWN;
	/**
	 * Spawn interval in update calls, shared by all magicians; each load() overwrites it with slot
	 * 0 of the magician generation table.
	 */
	public static int WAIT_SPOWN = 100;
	/**
	 * Half-width of the magic circle, read from a shape in the effect group; paintDoorHalf adds it
	 * to the door edge to find where a position leaves the circle.
	 */
	private int widhtOfMagicalCircleHalf;

	public ZombieMagician(int number, int rawNum, long colNum) {
		super(number, rawNum, colNum);
		// 2048 is the value getZombieTypeId returns, used here to look up this type's abilities.
		speed = AbilitiesOfCharecterManagement.zombieSpeed(2048);
		healthBasic = AbilitiesOfCharecterManagement.zombieHelth(2048);
		health = healthBasic;
		damage = AbilitiesOfCharecterManagement.zombieDamage(2048);
		load();
	}

	public ZombieMagician(int number, int rawNum, int colNum) {
		super(number, rawNum, colNum);
		speed = AbilitiesOfCharecterManagement.zombieSpeed(2048);
		healthBasic = AbilitiesOfCharecterManagement.zombieHelth(2048);
		health = healthBasic;
		damage = AbilitiesOfCharecterManagement.zombieDamage(2048);
		load();
		// Only this overload starts in state 6, which paint draws with the walk effects.
		setState(6);
	}

	public void load() {
		// Slot 0 holds the spawn wait; the later slots hold the zombie type ids that getNewZombie
		// picks from.
		WAIT_SPOWN = AbilitiesOfCharecterManagement.magicianGeneratZombie()[0];
		try {
			// The static resources load only when missing, so later magicians reuse them; the
			// GTantra is registered at resource slot 0 before the effect group is parsed.
			if (gtMagician == null) {
				gtMagician = new GTantra();
				gtMagician.Load("magician.GT", GTantra.getFileByteData("/magician.GT", ZombieBustersSquadMidlet.getInstance()), true);
			}
			if (effectGroupMagician == null) {
				ResourceManager.getInstance().setGTantraResource(0, gtMagician);
				effectGroupMagician = Util.loadEffect(GTantra.getFileByteData("/magician.effect", ZombieBustersSquadMidlet.getInstance()));
			}
			// Rewinds every template effect in the shared group before copies are made for this
			// instance.
			for (int index = effectGroupMagician.getSize() - 1; index >= 0; index--) {
				effectGroupMagician.getEffect(index).reset();

			}
			effectWalkLeft = effectGroupMagician.createEffect(0);
			effectWalkLeft.reset();
			effectAttackLeft = effectGroupMagician.createEffect(2);
			effectAttackLeft.reset();
			// Only the two attack effects get this listener, so effectOver fires when an attack
			// animation ends.
			effectAttackLeft.setListener(this);

			effectWalkRight = effectGroupMagician.createEffect(4);
			effectWalkRight.reset();
			effectAttackRight = effectGroupMagician.createEffect(6);
			effectAttackRight.reset();
			effectAttackRight.setListener(this);

			effectMagicLeft = effectGroupMagician.createEffect(1);
			effectMagicLeft.reset();
			effectMagicRight = effectGroupMagician.createEffect(5);
			effectMagicRight.reset();
			effectMagicDoorfull = effectGroupMagician.createEffect(3);
			effectMagicDoorfull.reset();
			effectMagicDoorHalfLeft = effectGroupMagician.createEffect(7);
			effectMagicDoorHalfLeft.reset();
			effectMagicDoorHalfRight = effectGroupMagician.createEffect(8);
			effectMagicDoorHalfRight.reset();
			// If any step above throws, the trace is printed and the fields not yet set, this
			// width among them, stay unset.
			widhtOfMagicalCircleHalf = ((ERect) Util.findShape(effectGroupMagician, 514) ).getWidth();
			animDieLeft = new GAnim(gtMagician, 6);
			
			reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// While the unlock level is the magician, each construction raises the help counter and
		// opens the zombie info menu.
		if (AbilitiesOfCharecterManagement.zombieUnlockLevel() == Constant.ZOMBIE_MAGICIAN) {
			Constant.HELP_ZOMBIE_MAGICIAN++;
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_ZOMBIE_INFO);
		}
	}

	/**
	 * The resources are static, so this clears them for every magician instance; it does the same
	 * as unloadZombie.
	 */
	public void unload() {
		if(gtMagician!=null){
			gtMagician.unload();
			gtMagician = null;
		}
		if(effectGroupMagician!=null){
			effectGroupMagician = null;
		}
	}

	public static void unloadZombie() {
		if(gtMagician!=null){
			gtMagician.unload();
			gtMagician = null;
		}
		if(effectGroupMagician!=null){
			effectGroupMagician = null;
		}
	}

	/**
	 * Sizes come from frame 0 of the sprite; the door effects rewind and the spawn counter
	 * restarts, so the next spawn gets a fresh door animation.
	 */
	public void reset() {

		width = gtMagician.getFrameWidth(0);
		height = gtMagician.getFrameHeight(0);
		
		effectMagicDoorHalfLeft.reset();
		effectMagicDoorHalfRight.reset();
		effectMagicDoorfull.reset();
		couterWaitSpown = 0;
	}

	/**
	 * The door sits three quarters of a width ahead in the facing direction: with width 80 facing
	 * right it is at x + 40 + 20 = x + 60, shifted by the camera.
	 */
	public void paintDoor(Canvas canvas, Paint paint) {
		if (getState() == 0) {
			if (!isDirectionLeft) {
				effectMagicDoorfull.paint(canvas, x + (width >> 1) + (width >> 2) - Constant.X_CAM, y, true, 0, 30, 0, 0, paint);
			} else {
				effectMagicDoorfull.paint(canvas, x - (width >> 1) - (width >> 2) - Constant.X_CAM, y, true, 0, 30, 0, 0, paint);
			}
		}
	}

	// Returns false once the given position has passed beyond the magic circle.
	public boolean paintDoorHalf(Canvas canvas, int x_heroPositionOnMap, Paint paint) {
		// Outside state 0 there is no door, so the result is false. Facing right with width 80 and
		// a circle half-width of 40, any position above x + 80 is past the circle.
		if (getState() == 0) {
			if (!isDirectionLeft) {
				effectMagicDoorHalfRight.paint(canvas, x + (width >> 1) + (width >> 2) - Constant.X_CAM, y, true, 0, 30, 0, 0, paint);
				if (x_heroPositionOnMap > x + (width >> 1) + widhtOfMagicalCircleHalf) {
					return false;
				}

			} else {
				effectMagicDoorHalfLeft.paint(canvas, x - (width >> 1) - (width >> 2) - Constant.X_CAM, y, true, 0, 30, 0, 0, paint);
				if (x_heroPositionOnMap < x - (width >> 1) - widhtOfMagicalCircleHalf) {
					return false;
				}
			}
			return true;
		}
		return false;

	}

	public void paint(Canvas canvas, Paint paint) {

		effectShadow.paint(canvas, x - Constant.X_CAM, y, true, paint);
		switch (getState()) {

		case 2: {
			if (!isDirectionLeft) {
				effectAttackRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
			} else {
				effectAttackLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
			}
			break;
		}

		// casting the magic door
		case 0: {
			if (!isDirectionLeft) {
				effectMagicRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
			} else {
				effectMagicLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
			}
			break;
		}

		// States 1, 5 and 6 share the plain walk drawing; state 7 below differs only by the
		// vertical offset yAdditional.
		case 1:
		case 5:
		case 6: {

			if (!isDirectionLeft) {
				effectWalkRight.paint(canvas, x - Constant.X_CAM, y, true, paint);
			} else {
				effectWalkLeft.paint(canvas, x - Constant.X_CAM, y, true, paint);
			}
			break;
		}

		case 7: {
			if (!isDirectionLeft) {
				effectWalkRight.paint(canvas, x - Constant.X_CAM, y + yAdditional, true, paint);
			} else {
				effectWalkLeft.paint(canvas, x - Constant.X_CAM, y + yAdditional, true, paint);
			}
			break;
		}
		case 4: {
			// With isDieBloodPlayOnly set, only the blood effect plays; otherwise the death
			// animation runs first and the blood effect follows it.
			if (isDieBloodPlayOnly && effectDie != null) {
				effectDie.paint(canvas, x - Constant.X_CAM, y, false, thetaBlood, 15, 0, 0, paint);
				if (effectDie.isEffectOver()) {
					isDie = true;
					SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBIE_MAGICIAN_LOOP);
				}
			}
			else if (effectDie != null) {

				int[] rectGt = new int[4] ;
				// The x of collision rectangle 21 offsets the blood effect from the body, added
				// when facing left and subtracted when facing right.
				int [] rectEff =  gtMagician.getCollisionRect(21, rectGt, 0); 
				if (isDirectionLeft) {
					if (!animDieLeft.isAnimationOver()) {
						animDieLeft.render(canvas, x - Constant.X_CAM, y, 0, false, paint);
							
					}
					if (animDieLeft.isAnimationOver()) {
						effectDie.paint(canvas, x - Constant.X_CAM + rectEff[0], y, false, thetaBlood, 15, 0, 0, paint);
					}
				} else {
					if (!animDieLeft.isAnimationOver()) {
						animDieLeft.render(canvas, x - Constant.X_CAM, y, 1, false, paint);
					}
					if (animDieLeft.isAnimationOver()) {
						effectDie.paint(canvas, x - Constant.X_CAM - rectEff[0], y, false, thetaBlood, 15, 0, 0, paint);
					}
				}
				// When the blood effect ends the zombie is marked dead and its casting loop sound
				// stops.
				if (effectDie.isEffectOver()) {
					isDie = true;
					SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBIE_MAGICIAN_LOOP);
				}
			}
			break;
		}

		}

		super.paint(canvas, paint);
	}

	public void update() {
		super.update();
		switch (getState()) {
		case 2: {
			// Once the hero leaves attack range the magician resumes casting and its loop sound
			// restarts.
			if(!isInLineOfSightAttack()){
				setState(0);
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_MAGICIAN_LOOP, true);
			}
			
			break;
		}

		// while on screen, spawn a new zombie every WAIT_SPOWN frames
		case 0: {
			// Switching to attack does not leave this case, so the on-screen check below still
			// runs in the same update.
			if(isInLineOfSightAttack()){
				couterWaitSpown = 0;
				setState(2);
				SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBIE_MAGICIAN_LOOP);
			}
			if( (x - Constant.X_CAM>=-width && x - Constant.X_CAM <= Constant.WIDTH+width ) ){
				// The counter climbs to WAIT_SPOWN + 1 before a spawn, so with 100 a zombie
				// appears every 102 on-screen updates.
				if(couterWaitSpown> WAIT_SPOWN){
					couterWaitSpown = 0;
					ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().addElement(getNewZombie());
				}else{
					couterWaitSpown++;
				}
			}else {
				// Moving more than one width beyond either screen edge stops casting and drops
				// back to state 1.
				couterWaitSpown = 0;
				setState(1);
				SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBIE_MAGICIAN_LOOP);
			}

			break;
		}

		case 7:
		case 1: {
			// updateWalkAfterSpawn may change the state; if it lands in casting, the loop sound
			// starts here.
			updateWalkAfterSpawn();
			if (getState() == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_MAGICIAN_LOOP, true);
			}
			break;
		}

		}
	}

	public boolean isInLineOfSightSpownState() {
		// True within half the screen width less a quarter sprite width of the hero; with WIDTH
		// 800 and width 80 the limit is 400 - 20 = 380.
		if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (Constant.WIDTH >>1) - (getWidth() >> 2)) {
			return true;
		}
		return false;
	}

	public boolean isInLineOfSightAttack() {
		if (Math.abs(x - Heros.getX_HeroPositionOnMapForAttackZombie(x)) < (getWidth())) {
			return true;
		}
		return false;
	}

	private void attackZombie(){
		// setHealth receives this zombie's damage and its x position.
		ZombieBustersSquadEngine.getInstance().getHerosManager().getHeroPlay().setHealth(damage, x);
	}

	@Override
	public void effectOver(Effect effect) {
		attackZombie();
	}

	private Zombie getNewZombie() {

		// The lower bound of 1 keeps the spawn wait in slot 0 out of the type choice.
		int zombiereferenceIndex = com.garlevel.util.Util.getRandomNumber(1, AbilitiesOfCharecterManagement.magicianGeneratZombie().length - 1);
		Zombie newZombie = getZombie(AbilitiesOfCharecterManagement.magicianGeneratZombie()[zombiereferenceIndex]);
		// Resets this magician and then every magician linked to an enemy still in the holder, so
		// their counters and doors restart together.
		reset();

		for (int index = 0; index < ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); index++) {
			Zombie curEnemy = (Zombie) ZombieBustersSquadEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(index);
			if (curEnemy.getZombieMagician() != null) {
				curEnemy.getZombieMagician().reset();
			}
		}
		
		// Links the new zombie to its spawner; the loop above finds magicians through this link on
		// later spawns.
		newZombie.setZombieMagician(this);

		return newZombie;

	}
	
	/**
	 * Builds the given type half a width ahead in the facing direction, with rawNum 0 facing left
	 * or 1 facing right; with x 500 and width 80 facing left it appears at 460.
	 */
	private Zombie getZombie(int type){
		
		switch(type){
			case Constant.ZOMBIE_BIG_BOSS:{
				return new ZombieBigBoss(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_JOE:{
				return new ZombieJoe(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_TERRORIST:{
				return new ZombieTerrorist(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_FIREMAN:{
				return new ZombieFireMan(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_GRANNY:{
				return new ZombieGranny(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_POLICE_MAN:{
				return new ZombiePoliceMan(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_RUGBY_MAN:{
				return new ZombieRugbyMan(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_SKATER:{
				return new ZombieSkater(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_BALLONMAN:{
				return new ZombieBallonMan(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_MINER:{
				return new ZombieMiner(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_MAGICIAN:{
				return new ZombieMagician(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
			case Constant.ZOMBIE_CANDYMAN:{
				return new ZombieCandyMan(3, isDirectionLeft ? 0 : 1, isDirectionLeft ? x - (width >> 1) : (x + (width >> 1)));
			}
		}
		return null;
	}

	/**
	 * Loads the sprite and effect group on demand as load() does; a failed effect load only prints
	 * its trace and leaves the group null.
	 */
	public static GTantra getGtMagician() {
		if (gtMagician == null) {

			gtMagician = new GTantra();
			gtMagician.Load("magician.GT", GTantra.getFileByteData("/magician.GT",ZombieBustersSquadMidlet.getInstance()), true);
		}
		if (effectGroupMagician == null) {
			ResourceManager.getInstance().setGTantraResource(0, gtMagician);
			try {
				effectGroupMagician = Util.loadEffect(GTantra.getFileByteData("/magician.effect", ZombieBustersSquadMidlet.getInstance()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return gtMagician;
	}

	public int getZombieTypeId() {
		return 2048;
	}

	public static EffectGroup getEffectGroupMagician() {
		return effectGroupMagician;
	}

	/**
	 * Frame changes need no action here; effectOver handles the end of an attack.
	 */
	public void effectTimeFrameChanged(int event, Effect effect) {
		
	}

}
