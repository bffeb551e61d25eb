package com.garlevel.zombiebusterssquad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.menu.MenuUFO;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.heros.HerosManager;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

/**
 * Level 3 (id 2) played through the HUD: the heroes, the UFO swap, the first power-ups and the
 * zombie info of the type it brings in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class HeroJobsTest {

	private static final int[] SLOT_X = { 276, 400, 524 };

	private JobsDriver driver;
	private ZombieBustersSquadEngine engine;

	@Before
	public void freshProcess() {
		driver = new JobsDriver();
		MenuPowerUpUnlock.COUNTER_HERO_DOC = MenuPowerUpUnlock.COUNTER_HERO_NINJA = MenuPowerUpUnlock.COUNTER_HERO_GUNNER = 0;
		MenuPowerUpUnlock.strHeroPowerupUnlock = new StringBuffer("000");
		Constant.HELP_ZOMBIE_GRANNY = 0;
	}

	/** Loads level 3, plays its objective and picks the hero in the UFO that comes down. */
	private void startLevel(int hero) {
		driver.start();
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 3;
		driver.loadLevel(2);
		assertEquals(25, driver.canvas.getGameState());
		engine = ZombieBustersSquadEngine.getInstance();
		driver.tap(400, 338);
		pickHero(hero);
	}

	private void pickHero(int hero) {
		assertEquals(16, driver.canvas.getGameState());
		driver.idle(1200);
		assertEquals(MenuUFO.STATE_HERO_SELECT, engine.getMenuUFO().getState());
		driver.tap(SLOT_X[hero], 100);
		driver.idle(1200);
		assertEquals(4, driver.canvas.getGameState());
		assertEquals(hero, engine.getHerosManager().getHeroID());
	}

	/** A Joe alone on the street, this far in front of the hero. */
	private Zombie joeAhead(int distance) {
		Vector zombies = engine.getEnemiesGenerator().getEnemeisHolder();
		zombies.removeAllElements();
		engine.getEnemiesGenerator().addZombies(Constant.ZOMBIE_JOE, 3, 2, Heros.getX_HeroPositionOnMap() + distance);
		return (Zombie) zombies.lastElement();
	}

	/** Holds the attack button until the zombie is hit, and gives the first hit. */
	private int firstHit(Zombie zombie) {
		int health = zombie.getHealth();
		driver.touch(MotionEvent.ACTION_DOWN, 680, 440);
		for (int t = 0; t < 4000 && zombie.getHealth() == health; t += 40) {
			driver.idle(40);
		}
		int hit = health - zombie.getHealth();
		driver.touch(MotionEvent.ACTION_UP, 680, 440);
		return hit;
	}

	@Test
	public void theSwapBringsEachHeroWhoseUpgradedAttackHurtsZombies() {
		// each hero bought up to level 2 in the shop
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("211111211111211111");
		// Granny's first visit is the other test's
		Constant.HELP_ZOMBIE_GRANNY = 1;
		startLevel(0);
		for (int hero = 0; hero < 3; hero++) {
			if (hero > 0) {
				driver.tap(750, 127);
				pickHero(hero);
			}
			Heros played = engine.getHerosManager().getHeroPlay();
			assertSame(engine.getHerosManager().getHero(hero), played);
			assertEquals(AbilitiesOfCharecterManagement.heroHealth(hero) + AbilitiesOfCharecterManagement.heroHelthUpdate(hero, 2),
					played.getHealthBasic());
			if (hero == HerosManager.HERO_NINJA) {
				// the ninja cuts from close by
				assertEquals(AbilitiesOfCharecterManagement.heroDamageNear(hero) + AbilitiesOfCharecterManagement.heroDamageNearUpdate(hero, 2),
						firstHit(joeAhead(70)));
			} else {
				assertEquals(AbilitiesOfCharecterManagement.heroDamageRange(hero) + AbilitiesOfCharecterManagement.heroDamageRangeUpdate(hero, 2),
						firstHit(joeAhead(250)));
			}
		}
		// a roll carries the hero on and hits take nothing off meanwhile
		int x = Heros.getX_HeroPositionOnMap();
		int health = engine.getHerosManager().getHeroPlay().getHealth();
		driver.tap(750, 375);
		assertEquals(Heros.STATE_ROLL, engine.getHerosManager().getHeroPlay().getStateId());
		engine.getHerosManager().getHeroPlay().setHealth(50, Heros.getX_HeroPositionOnMap());
		assertEquals(health, engine.getHerosManager().getHeroPlay().getHealth());
		driver.idle(800);
		assertTrue(Heros.getX_HeroPositionOnMap() > x + 100);
	}

	@Test
	public void aRefilledPowerUpFiresFromItsButtonAfterItsPopupShowedOnce() {
		// a gunner that lasts while the power-ups fill
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("411111111111111111");
		Constant.HELP_ZOMBIE_GRANNY = 1;
		startLevel(HerosManager.HERO_GUNNER);
		Heros gunner = engine.getHerosManager().getHeroPlay();
		// the others fill first; the popup tells the gunner's power-up, once
		while (engine.getHerosManager().getHero(HerosManager.HERO_NINJA).counterPowerUpRefill < gunner.WAIT_TIME_REFILL_POWERUP
				&& driver.canvas.getGameState() == 4) {
			driver.idle(40);
		}
		assertEquals(28, driver.canvas.getGameState());
		assertTrue(gunner.counterPowerUpRefill < gunner.WAIT_TIME_REFILL_POWERUP);
		driver.tap(558, 185);
		assertEquals(4, driver.canvas.getGameState());
		// a button still filling fires nothing
		driver.tap(560, 440);
		assertTrue(gunner.getStateId() != Heros.STATE_POWERUP);
		while (gunner.counterPowerUpRefill < gunner.WAIT_TIME_REFILL_POWERUP) {
			driver.idle(40);
			assertEquals(4, driver.canvas.getGameState());
		}
		Zombie joe = joeAhead(200);
		driver.tap(560, 440);
		assertTrue(gunner.counterPowerUpRefill < 5);
		driver.idle(1500);
		// the air strike hit it, the button fills again, and the popup counts as seen
		assertTrue(joe.getHealth() < AbilitiesOfCharecterManagement.zombieHelth(Constant.ZOMBIE_JOE));
		assertTrue(gunner.counterPowerUpRefill > 30);
		assertEquals("003", new String(com.garlevel.util.Util.getRmsData(MenuPowerUpUnlock.RMS_HERO_POWERUP_UNLOCK_COUNTER)));
	}

	@Test
	public void aPowerUpNotYetOpenInTheLevelFiresNothing() {
		driver.start();
		engine = ZombieBustersSquadEngine.getInstance();
		// the third level is open and the second played again: power-ups open from the third
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 3;
		driver.loadLevel(1);
		driver.tap(400, 338);
		// its helps show the ninja in the UFO, then the objective in the HUD
		driver.idle(1200);
		driver.tap(SLOT_X[HerosManager.HERO_NINJA], 100);
		driver.idle(4000);
		assertEquals(4, driver.canvas.getGameState());
		Heros ninja = engine.getHerosManager().getHeroPlay();
		ninja.counterPowerUpRefill = ninja.WAIT_TIME_REFILL_POWERUP;
		driver.tap(560, 440);
		assertTrue(ninja.getStateId() != Heros.STATE_POWERUP);
	}

	@Test
	public void aBotBeeBombTakesItsDamageOnceFromTheZombieItLandsOn() {
		HeroScientist.POWER_UP_TYPE = HeroScientist.POWERUP_TYPE_BOT_FLYING;
		MenuPowerUpUnlock.COUNTER_HERO_DOC = 2;
		Constant.HELP_ZOMBIE_GRANNY = Constant.HELP_ZOMBIE_POLICE_MAN = 1;
		driver.start();
		engine = ZombieBustersSquadEngine.getInstance();
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 5;
		driver.loadLevel(4);
		driver.tap(400, 338);
		pickHero(HerosManager.HERO_SCIENTIST);
		Heros scientist = engine.getHerosManager().getHeroPlay();
		// five Joes on the street, so a bomb that hurt once a zombie on it would kill
		Vector zombies = engine.getEnemiesGenerator().getEnemeisHolder();
		zombies.removeAllElements();
		for (int distance = -300; distance <= 300; distance += 150) {
			engine.getEnemiesGenerator().addZombies(Constant.ZOMBIE_JOE, 3, 2, Heros.getX_HeroPositionOnMap() + distance);
		}
		scientist.counterPowerUpRefill = scientist.WAIT_TIME_REFILL_POWERUP;
		driver.tap(560, 440);
		int full = AbilitiesOfCharecterManagement.zombieHelth(Constant.ZOMBIE_JOE);
		Zombie hit = null;
		for (int t = 0; t < 4000 && hit == null; t += 40) {
			driver.idle(40);
			for (Object zombie : zombies) {
				if (((Zombie) zombie).getHealth() < full) {
					hit = (Zombie) zombie;
				}
			}
		}
		assertEquals(full - AbilitiesOfCharecterManagement.heroPowerUpDamage(0, HeroScientist.POWERUP_TYPE_BOT_FLYING), hit.getHealth());
	}

	/** Fires the filled power-up at a Joe that bites the hero from this side, and gives his health left. */
	private int powerUpOnABitingJoe(boolean left) {
		Heros hero = engine.getHerosManager().getHeroPlay();
		engine.getEnemiesGenerator().getEnemeisHolder().removeAllElements();
		driver.tap(left ? 50 : 170, 440);
		Zombie joe = joeAhead(left ? -250 : 250);
		for (int t = 0; t < 8000 && joe.getState() != Zombie.STATE_ATTACK; t += 40) {
			driver.idle(40);
		}
		hero.counterPowerUpRefill = hero.WAIT_TIME_REFILL_POWERUP;
		driver.tap(560, 440);
		assertEquals(Heros.STATE_POWERUP, hero.getStateId());
		driver.idle(3000);
		return joe.getHealth();
	}

	@Test
	public void bowlingSamuraiSlashLaserAndBigBoomNearlyKillAJoeOnEitherSide() {
		MenuPowerUpUnlock.COUNTER_HERO_DOC = MenuPowerUpUnlock.COUNTER_HERO_NINJA = MenuPowerUpUnlock.COUNTER_HERO_GUNNER = 2;
		Constant.HELP_ZOMBIE_GRANNY = Constant.HELP_ZOMBIE_POLICE_MAN = 1;
		HeroScientist.POWER_UP_TYPE = HeroScientist.POWERUP_TYPE_BOWLING;
		HeroNinja.POWER_UP_TYPE = HeroNinja.POWERUP_TYPE_SAMURAI_SLASH;
		int[] heroes = { HerosManager.HERO_SCIENTIST, HerosManager.HERO_NINJA, HerosManager.HERO_GUNNER, HerosManager.HERO_GUNNER };
		int nearlyDead = AbilitiesOfCharecterManagement.zombieHelth(Constant.ZOMBIE_JOE) / 5;
		driver.start();
		engine = ZombieBustersSquadEngine.getInstance();
		for (int i = 0; i < heroes.length; i++) {
			// the gunner's power-up is chosen before his level: the laser, then the big boom
			HeroGunner.POWER_UP_TYPE = i < 3 ? HeroGunner.POWERUP_TYPE_LASER : HeroGunner.POWERUP_TYPE_BIG_BOOM;
			if (i > 0) {
				// pause, main menu
				driver.tap(755, 35);
				driver.idle(500);
				driver.tap(400, 269);
				driver.idle(200);
			}
			// a timed level, which goes on while its zombies are taken away
			AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 5;
			driver.loadLevel(4);
			driver.tap(400, 338);
			pickHero(heroes[i]);
			assertTrue("power-up " + i + " right", powerUpOnABitingJoe(false) <= nearlyDead);
			assertTrue("power-up " + i + " left", powerUpOnABitingJoe(true) <= nearlyDead);
		}
	}

	@Test
	public void aNewZombieTypeShowsItsInfoOnceAndBackGoesOnPlaying() {
		startLevel(HerosManager.HERO_GUNNER);
		engine.getEnemiesGenerator().addZombies(Constant.ZOMBIE_GRANNY, 3, 2, Heros.getX_HeroPositionOnMap() + 300);
		assertEquals(26, driver.canvas.getGameState());
		assertEquals("Granny", driver.canvas.getMenuZombieInfo().strUnlockLevelZombieInfo[0]);
		driver.back();
		assertEquals(4, driver.canvas.getGameState());
		engine.getEnemiesGenerator().addZombies(Constant.ZOMBIE_GRANNY, 3, 2, Heros.getX_HeroPositionOnMap() + 300);
		driver.idle(200);
		assertEquals(4, driver.canvas.getGameState());
	}

	@Test
	public void aFallenHeroIsSwappedForALivingOne() {
		startLevel(HerosManager.HERO_GUNNER);
		Heros gunner = engine.getHerosManager().getHeroPlay();
		gunner.setHealth(gunner.getHealth() + 1, Heros.getX_HeroPositionOnMap());
		assertEquals(16, driver.canvas.getGameState());
		driver.idle(1200);
		// the fallen one's slot takes no pick
		driver.tap(SLOT_X[HerosManager.HERO_GUNNER], 100);
		driver.idle(400);
		assertEquals(MenuUFO.STATE_HERO_SELECT, engine.getMenuUFO().getState());
		driver.tap(SLOT_X[HerosManager.HERO_NINJA], 100);
		driver.idle(1200);
		assertEquals(4, driver.canvas.getGameState());
		assertEquals(HerosManager.HERO_NINJA, engine.getHerosManager().getHeroID());
	}
}
