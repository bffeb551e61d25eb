/*
 * Sweeps the static game tables of AbilitiesOfCharecterManagement over levels 0 to 49 and checks
 * them against each other. Constant.CURRENT_LEVEL_ID is set before the no-argument getters are
 * called. An objectives array, indexed by slot with -1 for unused, ties together the waves,
 * guards, places and endless data. Other tests compare power-up unlock levels, upgrade stats and
 * coin pack names.
 */
package com.garlevel.zombiebusterssquad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.levelgenerator.LevelEnemiesGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbilitiesOfCharecterManagementTest {

	/**
	 * The mask is 8127. Bit 64 is not included, so any table that names it fails the check against
	 * this mask.
	 */
	private static final int ZOMBIE_IDS = 1 | 2 | 4 | 8 | 16 | 32 | 128 | 256 | 512 | 1024 | 2048 | 4096;

	@Test
	public void wavesHoldKnownZombiesAndSupplyTheKillsAsked() {
		for (int level = 0; level < 50; level++) {
			Constant.CURRENT_LEVEL_ID = level;
			int[] objective = AbilitiesOfCharecterManagement.objectivesLevel();
			int[][] waves = AbilitiesOfCharecterManagement.getLevelArray(level);
			int types = 0;
			int zombies = 0;
			for (int i = 0; i < waves.length; i++) {
				// A row with one element is a lock. If its value is zero or less it must not be
				// the last row.
				if (waves[i].length == 1) {
					// the generator reads the row after a lock
					assertTrue("level " + level, waves[i][0] > 0 || i < waves.length - 1);
				} else {
					// In a wave row, column 0 holds the type bits and column 4 the number of
					// zombies, which is summed and compared with the kill objective.
					types |= waves[i][0];
					zombies += waves[i][4];
				}
			}
			int[][] guards = AbilitiesOfCharecterManagement.getZombieTowersDeffendArray(level);
			for (int i = 0; guards != null && i < guards.length; i++) {
				// Each guard row names exactly one type bit.
				assertEquals(1, Integer.bitCount(guards[i][0]));
				types |= guards[i][0];
			}
			int[] called = AbilitiesOfCharecterManagement.candyManGeneratZombie(level);
			// Entries from index 2 on are type ids; the first two entries are not type ids and are
			// skipped.
			for (int i = 2; called != null && i < called.length; i++) {
				types |= called[i];
			}
			// The magician's types start at index 1.
			for (int i = 1; i < AbilitiesOfCharecterManagement.magicianGeneratZombie().length; i++) {
				types |= AbilitiesOfCharecterManagement.magicianGeneratZombie()[i];
			}
			// This result is nonzero for any bit outside the mask. For example, a wave of type 64
			// leaves 64.
			assertEquals("level " + level, 0, types & ~ZOMBIE_IDS);
			// Each power of two up to the combined mask is tested. The mask is at most 8127, so
			// the loop ends at 8192 and does not overflow.
			for (int bit = 1; bit <= types; bit <<= 1) {
				if ((types & bit) != 0) {
					assertEquals(bit, LevelEnemiesGenerator.getZombieType(bit));
				}
			}
			// With slot 3 at -1 this holds for any count, because the count is never below -1.
			assertTrue("level " + level, zombies >= objective[3]);
			int unlock = AbilitiesOfCharecterManagement.zombieUnlockLevel();
			// -1 means the level unlocks no type. Otherwise the unlocked type must appear in the
			// level and have info.
			if (unlock != -1) {
				assertTrue("level " + level, (types & unlock) != 0);
				assertNotNull(AbilitiesOfCharecterManagement.zombieUnlockLevelInfo(unlock));
			}
			// only kill and clear-the-waves levels may run out of zombies
			boolean endless = false;
			for (int slot = 1; slot < objective.length; slot++) {
				// Any used slot except 0 and 3 sets endless. A level whose only goal is slot 3
				// therefore must have no endless array.
				endless |= slot != 3 && objective[slot] != -1;
			}
			assertEquals("level " + level, endless, AbilitiesOfCharecterManagement.getEndLessLevelArray(level) != null);
		}
		// Level 50 has no waves, so the table ends after 50 levels.
		assertEquals(null, AbilitiesOfCharecterManagement.getLevelArray(50));
	}

	@Test
	public void everyLevelHasAStreetThatHoldsItsObjectives() {
		for (int level = 0; level < 50; level++) {
			Constant.CURRENT_LEVEL_ID = level;
			int[] objective = AbilitiesOfCharecterManagement.objectivesLevel();
			int length = AbilitiesOfCharecterManagement.getMapLength(level);
			assertTrue("level " + level, length > 0);
			// The first three entries are tied to objective slots 7, 8 and 9. Walls and decoration
			// are checked only for position.
			int[][] places = { AbilitiesOfCharecterManagement.getZombieTowersInLevel(),
					AbilitiesOfCharecterManagement.getWallsDistroyable_N_ObjectInLevel(), AbilitiesOfCharecterManagement.locateableLocation(),
					AbilitiesOfCharecterManagement.getWallsInLevel(), AbilitiesOfCharecterManagement.setDecorationBuilding() };
			for (int i = 0; i < places.length; i++) {
				if (i < 3) {
					// A slot at -1 must have a null array, and a used slot must have an array.
					assertEquals("level " + level, objective[7 + i] != -1, places[i] != null);
				}
				for (int j = 0; places[i] != null && j < places[i].length; j++) {
					// Raw positions are above 120. Once ported, they must stay below the map
					// length plus the ported 120.
					assertTrue(places[i][j] > 120 && Constant.portSingleValueOnWidth(places[i][j]) < length + Constant.portSingleValueOnWidth(120));
				}
				if (i < 3 && places[i] != null) {
					// The value of a used slot is the number of places it lists.
					assertEquals(objective[7 + i], places[i].length);
				}
			}
			// Slot 5 can be no larger than the number of citizen types.
			assertTrue(objective[5] <= AbilitiesOfCharecterManagement.dynamicCitizesType().length);
			// the HUD has two objective panels
			int shown = 0;
			for (int slot = 2; slot < objective.length; slot++) {
				shown += objective[slot] != -1 ? 1 : 0;
			}
			assertTrue("level " + level, shown <= 2);
		}
		// the wall help of level 1
		Constant.CURRENT_LEVEL_ID = 1;
		// Level 1 must have walls, which the loop alone doesn't guarantee.
		assertNotNull(AbilitiesOfCharecterManagement.getWallsInLevel());
	}

	@Test
	public void powerUpsOpenAtRisingLevelsForEveryHero() {
		// Hero 2 opens five power-ups at strictly rising levels between 2 and 49. Heroes 0 and 1
		// must use the same levels.
		int[] open = AbilitiesOfCharecterManagement.powerUpOpen(2);
		assertEquals(5, open.length);
		assertTrue(open[0] >= 2 && open[4] < 50);
		for (int i = 1; i < open.length; i++) {
			assertTrue(open[i] > open[i - 1]);
		}
		assertArrayEquals(open, AbilitiesOfCharecterManagement.powerUpOpen(0));
		assertArrayEquals(open, AbilitiesOfCharecterManagement.powerUpOpen(1));
	}

	@Test
	public void anUpgradeRaisesEveryStat() {
		for (int hero = 0; hero < 3; hero++) {
			// For each hero, stat upgrades at level 4 must exceed those at level 1.
			assertTrue(AbilitiesOfCharecterManagement.heroHelthUpdate(hero, 4) > AbilitiesOfCharecterManagement.heroHelthUpdate(hero, 1));
			assertTrue(AbilitiesOfCharecterManagement.heroDamageRangeUpdate(hero, 4) > AbilitiesOfCharecterManagement.heroDamageRangeUpdate(hero, 1));
			assertTrue(AbilitiesOfCharecterManagement.heroDamageNearUpdate(hero, 4) > AbilitiesOfCharecterManagement.heroDamageNearUpdate(hero, 1));
			for (int powerUp = 0; powerUp < 5; powerUp++) {
				assertTrue(AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(hero, powerUp, 4)
						> AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(hero, powerUp, 1));
				// a power-up that ends with its effect keeps no timer to upgrade
				if (AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(hero, powerUp) == -1) {
					// A wait time of -1 requires the level 4 timer upgrade to be 0.
					assertEquals(0, AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(hero, powerUp, 4));
				}
			}
		}
	}

	@Test
	public void coinPacksMatchTheCatalogue() {
		AppOnBillingActivity.CatalogEntry[] catalog = new ZombieBustersSquadMidlet().initCatalog();
		// Entry 0 is not compared. Entries 1 to 5 must start with "Earn N Money", where N is
		// packOnCoins for that entry.
		assertEquals(6, catalog.length);
		for (int pack = 1; pack < catalog.length; pack++) {
			assertTrue(catalog[pack].name, catalog[pack].name.startsWith("Earn " + AbilitiesOfCharecterManagement.packOnCoins(pack) + " Money"));
		}
	}
}
