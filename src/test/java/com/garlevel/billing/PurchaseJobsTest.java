/*
 * Robolectric tests drive the game through JobsDriver taps to check the coin menu's purchases. An
 * unpaid purchase shows a failure toast and leaves the coins, the premium flag and the stored
 * "premium" value unchanged. Paid packs add their coins, and paid remove-ads sets premium and
 * survives a restart. The tests share static billing flags, which are reset after each test.
 */
package com.garlevel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.JobsDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class PurchaseJobsTest {

	// the packs' cards in the coin menu's row before it scrolls
	private static final int[] PACK_X = { 0, 92, 265, 438, 611, 780 };

	private JobsDriver game = new JobsDriver();

	/**
	 * paid and premiumVesion are static, so without this reset one test's purchase would leak into
	 * later tests.
	 */
	@After
	public void unpaid() {
		AppOnBillingActivity.paid = false;
		GameActivity.premiumVesion = false;
	}

	@Test
	public void anUnpaidPurchaseGrantsNothing() {
		game.start();
		game.tap(610, 430);
		// Tapping at 610,430 from the start screen opens the coin menu, state 30.
		assertEquals(30, game.canvas.getGameState());
		int coins = Constant.getXP_AMOUNT();
		game.tap(PACK_X[1], 240);
		assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
		// The remove-ads card is only reachable at x 360 after the row scrolls.
		game.scrollCoinMenu();
		game.tap(360, 240);
		assertEquals(coins, Constant.getXP_AMOUNT());
		assertFalse(GameActivity.premiumVesion);
		assertNull(GlobalStorage.getInstance().getValue("premium"));
		game.tap(44, 440);
		// Leaving the coin menu here lands in state 3.
		assertEquals(3, game.canvas.getGameState());
	}

	@Test
	public void theCoinMenuReturnsWhereItWasOpened() {
		game.start();
		game.canvas.setGameState((byte) 21);
		game.tap(692, 27);
		assertEquals(30, game.canvas.getGameState());
		game.back();
		assertEquals(21, game.canvas.getGameState());

		game.playLevel(1);
		game.canvas.setGameState((byte) 31);
		// a revive dearer than the coins held opens the not-enough-coins popup, whose buy opens the menu
		game.tap(233, 260);
		game.tap(400, 285);
		assertEquals(30, game.canvas.getGameState());
		game.back();
		assertEquals(31, game.canvas.getGameState());
	}

	@Test
	public void aPaidPackGrantsItsCoinsOnce() {
		AppOnBillingActivity.paid = true;
		game.start();
		game.tap(610, 430);
		for (int pack = 1; pack <= 5; pack++) {
			int coins = Constant.getXP_AMOUNT();
			game.tap(PACK_X[pack], 240);
			// Each pack's expected gain comes from packOnCoins(pack), so every pack is checked
			// against its own amount.
			assertEquals(coins + AbilitiesOfCharecterManagement.packOnCoins(pack), Constant.getXP_AMOUNT());
		}
		assertFalse(GameActivity.premiumVesion);
	}

	@Test
	public void paidRemoveAdsIsKeptAndNoAdIsAsked() {
		AppOnBillingActivity.paid = true;
		game.start();
		game.tap(610, 430);
		game.scrollCoinMenu();
		int coins = Constant.getXP_AMOUNT();
		game.tap(360, 240);
		assertTrue(GameActivity.premiumVesion);
		assertEquals(coins, Constant.getXP_AMOUNT());

		// Clearing the flag shows that start restores premium instead of relying on memory.
		GameActivity.premiumVesion = false;
		game.start();
		assertTrue(GameActivity.premiumVesion);
		// the menu's exit asks for an ad
		int asked = AppOnAds.soFarAdsShown;
		game.tap(190, 430);
		// Idling gives any ad request time to run, so an unchanged count means no ad was shown.
		game.idle(200);
		assertEquals(asked, AppOnAds.soFarAdsShown);
	}
}
