/*
 * Owns the three playable heroes, a static target and the scientist's thrown bottles, and routes
 * the game loop through them. load must run before reset, paint or update, because those
 * dereference the hero fields without null checks. heroPlay is the one active hero: it alone
 * receives input, update and paint, and heroExChange swaps it and the HUD power-up icon. Each
 * frame every hero's power-up refill counter still ticks, and bottles are updated and dropped once
 * they report isExit.
 */
package com.garlevel.zombiebusterssquad.heros;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;

import java.util.Vector;

public class HerosManager {

	private HeroObjectStatic heroObjectStatic;


	private HeroScientist heroScientist;
	private HeroNinja heroNinja;
	private HeroGunner heroGunner;
	private Heros heroPlay;

	/**
	 * Holds one of the HERO_* values; heroExChange may store other ints unchanged.
	 */
	protected int heroID;

	
  public static final byte HERO_SCIENTIST	= 0;
  public static final byte HERO_NINJA 		= 1;
  public static final byte HERO_GUNNER    = 2;
  
	/**
	 * Raw Vector that other code fills through getScientistBottleHolder; every element is cast to
	 * ParabolicScientistBottle, so any other type would throw ClassCastException.
	 */
	private Vector scientistBottleHolder = new Vector();

	/**
	 * Makes the gunner active, clears the swap flag and zeroes the roll and swap cooldowns. If the
	 * level's first objective is not -1, it then switches to that hero, which also plays a call
	 * sound.
	 */
	public void reset() {
		scientistBottleHolder.removeAllElements();
		heroGunner.reset();
		heroNinja.reset();
		heroScientist.reset();
		heroPlay = heroGunner;
		ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud()
				.setIconPowerUp(HeroGunner.iconPowerUp);
		isHeroExChange = false;
		heroID = HERO_GUNNER;
		Constant.counterRollHero = 0;
		Constant.counterSwapHero = 0;
		if (AbilitiesOfCharecterManagement.objectivesLevel()[0] != -1) {
			heroExChange(AbilitiesOfCharecterManagement.objectivesLevel()[0]);
		}
	}

	public void load() {
		
		heroGunner = new HeroGunner();
		heroGunner.load();
		heroNinja = new HeroNinja();
		heroNinja.load();
		heroScientist = new HeroScientist();
		heroScientist.load();

		
		heroObjectStatic = new HeroObjectStatic();
		heroObjectStatic.load();
	}

	/**
	 * Each field is null-checked, so this is harmless before load or when called twice; afterwards
	 * paint and update throw until load runs again.
	 */
	public void unload() {
		if(heroGunner!=null)
			heroGunner.unload();
		heroGunner = null;
		if(heroNinja!=null)
			heroNinja.unload();
		heroNinja = null;
		if(heroScientist!=null)
			heroScientist.unload();
		heroScientist = null;
		if(heroObjectStatic!=null)
			heroObjectStatic.unload();
		heroObjectStatic = null;
		scientistBottleHolder.removeAllElements();
	}

	/**
	 * The static target is drawn first so it sits beneath the hero; the active hero is skipped
	 * while a swap is in progress or while it is hidden.
	 */
	public void paint(Canvas c, Paint p) {
		
		heroObjectStatic.paint(c, p);
		if (!isHeroExChange &&!inVisible) {
			
			heroPlay.paint(c, p);

		}
	
		for (int i = scientistBottleHolder.size() - 1; i >= 0; i--) {
			((ParabolicScientistBottle) scientistBottleHolder.elementAt(i))
					.paint(c, p);

		}

	}

	public void update() {
		heroObjectStatic.update();
		heroPlay.update();
		
		
		// Each counter climbs by one per frame until it equals WAIT_TIME_REFILL_POWERUP. The ==
		// test therefore fires only on the frame it arrives, and the help notice appears only if
		// that hero's health is above 1 and the level id is above 1. Inactive heroes refill too.
		if (heroGunner.counterPowerUpRefill < heroGunner
				.WAIT_TIME_REFILL_POWERUP) {
			heroGunner.counterPowerUpRefill++;
			if (heroGunner.counterPowerUpRefill == heroGunner
					.WAIT_TIME_REFILL_POWERUP ) {
				if(heroGunner.getHealth()>1 && Constant.CURRENT_LEVEL_ID >1){
					ZombieBustersSquadEngine
							.getInstance()
							.getHelpIndicationManager()
							.addMenuHelpPowerupActiveted(HERO_GUNNER,
									HeroGunner.iconPowerUp);
				}
				
			} 
		
			
		}
		if (heroNinja.counterPowerUpRefill < heroNinja
				.WAIT_TIME_REFILL_POWERUP) {
			heroNinja.counterPowerUpRefill++;
			if (heroNinja.counterPowerUpRefill == heroNinja
					.WAIT_TIME_REFILL_POWERUP) {
				if(heroNinja.getHealth()>1 && Constant.CURRENT_LEVEL_ID >1){
					ZombieBustersSquadEngine
							.getInstance()
							.getHelpIndicationManager()
							.addMenuHelpPowerupActiveted(HERO_NINJA,
									HeroNinja.iconPowerUp);
				}
			} 

		}
		if (heroScientist.counterPowerUpRefill < heroScientist
				.WAIT_TIME_REFILL_POWERUP) {
			heroScientist.counterPowerUpRefill++;
			if (heroScientist.counterPowerUpRefill == heroScientist
					.WAIT_TIME_REFILL_POWERUP) {
				if(heroScientist.getHealth()>1 && Constant.CURRENT_LEVEL_ID >1){
					ZombieBustersSquadEngine
							.getInstance()
							.getHelpIndicationManager()
							.addMenuHelpPowerupActiveted(HERO_SCIENTIST,
									HeroScientist.iconPowerUp);
				}
			} 

		}
		// Roll cooldown stops at 20 frames and swap cooldown at 10; reset sets both back to 0.
		if (Constant.counterRollHero < 20) {
			Constant.counterRollHero++;
		}
		if (Constant.counterSwapHero < 10) {
			Constant.counterSwapHero++;
		}
		for (int i = 0; i < scientistBottleHolder
				.size(); i++) {
			((ParabolicScientistBottle) scientistBottleHolder.elementAt(i))
					.update();
			if ((((ParabolicScientistBottle) scientistBottleHolder
					.elementAt(i)).isExit())) {
				// Removal shifts later bottles down one slot, so i-- revisits this index; with
				// five bottles, removing index 2 moves the old index 3 into slot 2, and it is
				// still updated this frame.
				scientistBottleHolder.removeElementAt(i);
				i--;
			}
		}

	}

	public void pointerDragged(int x, int y) {
	}

	public void keyPressed(int keyCode, int action) {

		heroPlay.keyPressed(keyCode, action);
	}

	public void keyReleased(int keyCode, int action) {

		heroPlay.keyReleased(keyCode, action);
	}

	public void pointerPressed(int x, int y, int id) {
		heroPlay.pointerPressed(x, y, id);
	}

	public void pointerReleased(int x, int y, int id) {

		heroPlay.pointerReleased(x, y, id);
	}

	public  Heros getHeroPlay() {
		return heroPlay;
	}

	public Vector getScientistBottleHolder() {
		return scientistBottleHolder;
	}

	private boolean isHeroExChange;
	private boolean inVisible;

	/**
	 * The stored id is kept raw, but any value other than 0 or 2 falls into the ninja branch via
	 * default.
	 */
	public void heroExChange(int heroID) {
		
		this.heroID = heroID;

		// Only the parity of this number matters: even picks the first call sound, odd the second.
		int heroTolking = Util.getRandomNumber(1, 100);
		switch (this.heroID) {

		case HERO_SCIENTIST:

			if (heroTolking % 2 == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_DOC_CALL_1);
			} else {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_DOC_CALL_2);
			}

			heroPlay = heroScientist;
			ZombieBustersSquadEngine
					.getInstance()
					.getMenuGamePlayHud()
					.setIconPowerUp(
							HeroScientist.iconPowerUp);
			break;
		case HERO_NINJA:
		default:

			if (heroTolking % 2 == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_NINJA_CALL_1);
			} else {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_NINJA_CALL_2);
			}
			heroPlay = heroNinja;
			ZombieBustersSquadEngine.getInstance().getMenuGamePlayHud()
					.setIconPowerUp(HeroNinja.iconPowerUp);
			break;
		case HERO_GUNNER:
			if (heroTolking % 2 == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_GUNNER_CALL_1);
			} else {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_GUNNER_CALL_2);
			}
			heroPlay = heroGunner;
			ZombieBustersSquadEngine
					.getInstance()
					.getMenuGamePlayHud()
					.setIconPowerUp(
							HeroGunner.iconPowerUp);

			break;
		}
	}

	public int getHeroID() {
		return heroID;
	}

	public boolean isHeroExChange() {
		return isHeroExChange;
	}

	public void setIsHeroExChange(boolean isHeroExChange) {
		this.isHeroExChange = isHeroExChange;
	}

	/**
	 * Passing true hides the active hero in paint; the static target and bottles still draw.
	 */
	public void setInVisible(boolean isVisible) {
		this.inVisible = isVisible;
	}

	/**
	 * Unknown numbers fall back to the gunner, unlike heroExChange, which falls back to the ninja.
	 */
	public Heros getHero(int heroNo) {
		Heros hero = null;
		switch (heroNo) {

		case HERO_SCIENTIST:
			hero = heroScientist;
			break;

		case HERO_NINJA:
			hero = heroNinja;
			break;
		case HERO_GUNNER:
			hero = heroGunner;
			break;
		default:
			hero = heroGunner;
			break;
		}
		return hero;
	}

	/**
	 * Sum of the three heroes' basic (maximum) health, paired with getHealthReameningAllHeros for
	 * a team-wide ratio.
	 */
	public int getHealthTotalAllHeros() {
		return heroScientist.getHealthBasic() + heroNinja.getHealthBasic() + heroGunner.getHealthBasic() ;
	}

	public int getHealthReameningAllHeros() {
		return heroScientist.getHealth() + heroNinja.getHealth() + heroGunner.getHealth();
	}

	/**
	 * True while at least one hero has positive health; zero or negative counts as down.
	 */
	public boolean isAnyHeroAlive() {
		if(heroScientist.getHealth()>0||heroNinja.getHealth()>0||heroGunner.getHealth()>0)
			return true;
		return false;
	}
}
