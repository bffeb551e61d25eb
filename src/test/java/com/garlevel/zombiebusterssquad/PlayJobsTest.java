package com.garlevel.zombiebusterssquad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garlevel.helper.SoundManager;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuLose;
import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.menu.MenuRevive;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.collectible.CollectibleAfterZombieDie;
import com.garlevel.zombiebusterssquad.help.HelpArrowOnly;
import com.garlevel.zombiebusterssquad.help.HelpIndicationManager;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHero;
import com.garlevel.zombiebusterssquad.wall.IWall;
import com.garlevel.zombiebusterssquad.wall.WallTower;
import com.garlevel.zombiebusterssquad.zombie.Zombie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

/** Playing a level: the tutorial, objectives, win, lose, revive and pause, through the HUD's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class PlayJobsTest {

	private JobsDriver game;
	private ZombieBustersSquadEngine engine;

	@Before
	public void start() {
		game = new JobsDriver();
		game.start();
		engine = ZombieBustersSquadEngine.getInstance();
	}

	private int state() {
		return game.canvas.getGameState();
	}

	/** Loads a level the way the shop's "next" does, closes its objective and takes the gunner off the UFO. */
	private void enter(int level) {
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = level + 1;
		game.loadLevel(level);
		assertEquals(25, state());
		game.back();
		if (state() == 16) {
			game.idle(1500);
			game.tap(524, 100);
			game.idle(1500);
		}
		assertEquals(4, state());
	}

	/** Plays on, closing the zombie info and power-up popups with back as they come. */
	private void play(int ms) {
		for (int t = 0; t < ms; t += 200) {
			if (state() == 26 || state() == 28) {
				game.back();
			}
			game.idle(200);
		}
	}

	private void hold(int x, int y, int ms) {
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		game.idle(ms);
		game.touch(MotionEvent.ACTION_UP, x, y);
	}

	private Heros hero() {
		return engine.getHerosManager().getHeroPlay();
	}

	/** The hero takes a blow that leaves him below 0. */
	private void fall() {
		hero().setHealth(hero().getHealth() + 1, Heros.getX_HeroPositionOnMap());
		game.idle(80);
	}

	/** The living zombie nearest to the hero. */
	private Zombie nearestZombie() {
		Zombie nearest = null;
		for (Object o : engine.getEnemiesGenerator().getEnemeisHolder()) {
			Zombie zombie = (Zombie) o;
			if (zombie.getHealth() > 0 && (nearest == null || Math.abs(zombie.getX() - Heros.getX_HeroPositionOnMap()) < Math
					.abs(nearest.getX() - Heros.getX_HeroPositionOnMap()))) {
				nearest = zombie;
			}
		}
		return nearest;
	}

	@Test
	public void tutorialLeadsFromItsObjectiveThroughTheHeroHelpToTheButtons() {
		game.tap(400, 210);
		game.idle(2000);
		assertEquals(25, state());
		// the objective's play, then the gunner's help
		game.tap(400, 338);
		assertEquals(27, state());
		game.tap(400, 418);
		assertEquals(4, state());
		assertEquals(1, HelpOnButton.COUNTER_HELP);
		// the arrow it points at; then the fire button shows
		MenuGamePlayHud hud = engine.getMenuGamePlayHud();
		game.tap(170, 440);
		assertEquals(2, HelpOnButton.COUNTER_HELP);
		assertTrue(hud.attack.isVisible());
		// Joe comes; firing at him kills him
		game.idle(3000);
		assertTrue(engine.getEnemiesGenerator().getEnemeisHolder().size() > 0);
		for (int i = 0; i < 10 && MenuGamePlayHud.COUNTER_ZOMBIE_KILL_TO_ALL == 0; i++) {
			play(200);
			hold(680, 440, 1500);
		}
		assertEquals(3, HelpOnButton.COUNTER_HELP);
	}

	@Test
	public void aKillObjectiveCountsDeathsAndEndsWon() {
		enter(13);
		assertEquals(20, MenuGamePlayHud.COUNTER_ZOMBIE_KILL);
		Zombie zombie = nearestZombie();
		for (int i = 0; i < 40 && (zombie == null || Math.abs(zombie.getX() - Heros.getX_HeroPositionOnMap()) > 300); i++) {
			play(500);
			zombie = nearestZombie();
		}
		int health = zombie.getHealth();
		// Dr.Dan turns to the nearest zombie and throws
		hold(zombie.getX() < Heros.getX_HeroPositionOnMap() ? 50 : 170, 440, 80);
		hold(680, 440, 1500);
		assertTrue(zombie.getHealth() < health);
		// a zombie that runs out of health dies, leaves and counts
		zombie = nearestZombie();
		int kills = MenuGamePlayHud.COUNTER_ZOMBIE_KILL;
		zombie.setHealth(zombie.getHealth(), 8, 0, false);
		play(2000);
		assertFalse(engine.getEnemiesGenerator().getEnemeisHolder().contains(zombie));
		assertTrue(MenuGamePlayHud.COUNTER_ZOMBIE_KILL < kills);

		MenuGamePlayHud.COUNTER_ZOMBIE_KILL = 1;
		int coins = Constant.getXP_AMOUNT();
		nearestZombie().setHealth(1000, 8, 0, false);
		play(2000);
		assertEquals(9, state());
		// the reward is paid once: more level ends in the same tick are ignored
		game.canvas.setGameState((byte) 6);
		game.canvas.setGameState((byte) 9);
		assertEquals(9, state());
		assertEquals(coins + AbilitiesOfCharecterManagement.getWinRewardCoin(), Constant.getXP_AMOUNT());
		assertEquals("15", new String(Util.getRmsData("challange")));
		assertEquals('3', new String(Util.getRmsData("medaltype")).charAt(13));
		// next: from level 2 on, the shop comes first
		game.idle(3000);
		game.tap(491, 325);
		assertEquals(21, state());
		assertEquals(14, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void onlyTheLastPickupOfTheDropsWins() {
		enter(9);
		CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE = CollectibleAfterZombieDie.TOTAL_COLLECTABLE;
		for (int picked = 1; picked <= 3; picked++) {
			assertEquals(4, state());
			engine.getCollectibleManager().addCollectibleAfterZombieDie(Heros.getX_HeroPositionOnMap());
			game.idle(200);
			assertEquals(picked, CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE_COLLECTED);
		}
		assertEquals(9, state());
	}

	@Test
	public void aBuildingLeftAloneFallsAndTheLevelIsLost() {
		// a gunner that lasts at the other end of the street
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("411111111111111111");
		enter(6);
		DefendHero building = engine.getDefendObjectHolder().getDefendsObjs().firstElement();
		int coins = Constant.getXP_AMOUNT();
		// away to the street's end, shooting what comes there, while the others walk to the building
		hold(170, 440, 8000);
		for (int t = 0; t < 150000 && state() != 6 && state() != 9; t += 1000) {
			if (state() == 16) {
				// the roll button's help
				game.tap(750, 375);
			}
			play(200);
			hold(680, 440, 800);
		}
		assertTrue(building.getHealth() <= 0);
		assertEquals(6, state());
		game.idle(3000);
		assertEquals(coins + AbilitiesOfCharecterManagement.getLoseRewardCoin(), Constant.getXP_AMOUNT());
	}

	@Test
	public void eachTowerStandsWhereItsLevelPutsItAndTheLastToFallWins() {
		enter(20);
		Vector<WallTower> towers = new Vector<WallTower>();
		for (IWall wall : engine.getWallsHolder().walls()) {
			if (wall instanceof WallTower) {
				towers.addElement((WallTower) wall);
			}
		}
		int[] places = AbilitiesOfCharecterManagement.getZombieTowersInLevel();
		assertEquals(2, towers.size());
		for (int i = 0; i < towers.size(); i++) {
			assertEquals(Constant.portSingleValueOnWidth(places[i]), towers.elementAt(i).getX());
		}
		// the first falls; the other still stands, sides and all, and the level goes on
		towers.firstElement().setHealth(AbilitiesOfCharecterManagement.HEALTH_ZOMBIE_TOWER);
		play(3000);
		assertTrue(towers.firstElement().isDie());
		assertTrue(WallTower.IS_TOWER_PRESENT);
		assertEquals(4, state());
		towers.lastElement().setHealth(AbilitiesOfCharecterManagement.HEALTH_ZOMBIE_TOWER);
		play(3000);
		assertEquals(9, state());
	}

	@Test
	public void theLastLevelKeepsItsMedalAndOpensNoMore() {
		enter(13);
		// one medal a level, as 49 wins leave it
		game.canvas.getChallengesMenu().gallaryScreen.strMedalsType = new StringBuffer(String.format("%050d", 0));
		Constant.CURRENT_LEVEL_ID = 49;
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 50;
		engine.getLevelGenerator().updateLevel();
		assertEquals(50, AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES);
		assertEquals('3', new String(Util.getRmsData("medaltype")).charAt(49));
	}

	@Test
	public void reviveTakesItsPriceOnceAndGivingUpLosesOnce() {
		enter(13);
		Constant.setXP_AMOUNT(1000);
		int coins = Constant.getXP_AMOUNT();
		fall();
		assertEquals(31, state());
		// Dr.Dan's price
		game.tap(566, 260);
		assertEquals(4, state());
		assertEquals(coins - 250, Constant.getXP_AMOUNT());
		assertEquals(hero().getHealthBasic(), hero().getHealth());
		game.tap(566, 260);
		assertEquals(coins - 250, Constant.getXP_AMOUNT());

		// too few coins: the not-enough-coins popup
		Constant.setXP_AMOUNT(100 - Constant.getXP_AMOUNT());
		fall();
		game.tap(566, 260);
		assertEquals(31, state());
		assertTrue(MenuRevive.IS_NOT_ENOUGH_COIN);
		assertEquals(100, Constant.getXP_AMOUNT());
		// giving up: the lose screen pays once, and the level under it stands still
		game.back();
		assertEquals(6, state());
		assertEquals(100 + AbilitiesOfCharecterManagement.getLoseRewardCoin(), Constant.getXP_AMOUNT());
		game.idle(3000);
		assertEquals(6, state());
		assertEquals(100 + AbilitiesOfCharecterManagement.getLoseRewardCoin(), Constant.getXP_AMOUNT());
		// home unloads the level
		game.tap(354, 357);
		game.idle(200);
		assertEquals(3, state());
		assertEquals(0, engine.getEnemiesGenerator().getEnemeisHolder().size());
	}

	@Test
	public void reviveCountdownEndsInTheLoseScreen() {
		enter(13);
		fall();
		assertEquals(31, state());
		game.idle(6000);
		assertEquals(31, state());
		game.idle(6000);
		assertEquals(6, state());
	}

	@Test
	public void loseScreenOpensTheRecommendedUpgrade() {
		Util.updateRecord(MenuLose.RMS_LOSE_1ST_TIME, "2".getBytes());
		enter(13);
		fall();
		game.tap(400, 322);
		assertEquals(6, state());
		// the first recommendation: Dr.Dan's card
		game.tap(402, 290);
		assertEquals(23, state());
	}

	@Test
	public void pauseFreezesTheLevelAndItsMenuWorks() {
		enter(13);
		// Dr.Dan's power-up popup, seen: it would come up at random over the pause key
		MenuPowerUpUnlock.COUNTER_HERO_DOC = 2;
		for (int i = 0; i < 20 && hero().getHealth() == hero().getHealthBasic(); i++) {
			play(1000);
		}
		assertTrue(hero().getHealth() < hero().getHealthBasic());
		// the pause key
		game.tap(755, 35);
		assertEquals(11, state());
		int health = hero().getHealth();
		game.idle(3000);
		assertEquals(health, hero().getHealth());
		game.tap(400, 197);
		assertEquals(4, state());

		game.back();
		assertEquals(11, state());
		// the menu slides in first
		game.idle(500);
		boolean soundOff = SoundManager.getInstance().isSoundOff();
		game.tap(400, 233);
		assertNotEquals(soundOff, SoundManager.getInstance().isSoundOff());
		game.tap(400, 233);
		assertEquals(soundOff, SoundManager.getInstance().isSoundOff());
		game.tap(400, 269);
		game.idle(200);
		assertEquals(3, state());
		assertEquals(0, engine.getEnemiesGenerator().getEnemeisHolder().size());
	}

	@Test
	public void aHelpArrowAddedTwiceGoesAtOnce() {
		enter(13);
		HelpIndicationManager helps = engine.getHelpIndicationManager();
		helps.addHelpArrowOnly(0, 0, 45, false, null, null, true);
		helps.addHelpArrowOnly(0, 0, 45, false, null, null, true);
		helps.removeHelpArrow();
		for (Object help : helps.getHelpIndication()) {
			assertFalse(help instanceof HelpArrowOnly);
		}
	}
}
