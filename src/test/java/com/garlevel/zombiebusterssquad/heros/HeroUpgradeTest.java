package com.garlevel.zombiebusterssquad.heros;

import static org.junit.Assert.assertTrue;

import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeroUpgradeTest {

	@After
	public void tearDown() {
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
	}

	@Test
	public void anUpgradeRaisesTheStatsItsHeroUses() {
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
		Heros[] first = { new HeroScientist(), new HeroNinja(), new HeroGunner() };
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("444444444444444444");
		Heros[] max = { new HeroScientist(), new HeroNinja(), new HeroGunner() };
		for (int hero = 0; hero < 3; hero++) {
			assertTrue(max[hero].getHealthBasic() > first[hero].getHealthBasic());
			assertTrue(max[hero].getDamage() > first[hero].getDamage());
			assertTrue(max[hero].damageNear > first[hero].damageNear);
			for (int powerUp = 0; powerUp < 5; powerUp++) {
				assertTrue(AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(hero, powerUp, 4)
						> AbilitiesOfCharecterManagement.heroPowerUpDamageUpDate(hero, powerUp, 1));
				// a power-up that ends with its effect keeps no timer to upgrade
				if (AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTime(hero, powerUp) == -1) {
					assertTrue(AbilitiesOfCharecterManagement.heroPowerUpsAttackedWaitTimeUpdate(hero, powerUp, 4) == 0);
				}
			}
		}
	}
}
