/*
 * Robolectric tests of the parts of the game that reach outside it: rewarded videos, the like
 * button, the rate prompt and the back key. Each test drives the activity through a JobsDriver by
 * tapping points on the 800x480 landscape layout, pressing back and idling the looper. It then
 * checks coins, stored values, started intents and the canvas's game state. The video stub posts
 * its reward to the main looper, so a short idle must follow each showRewardedAd before a check.
 * Static fields such as Constant.CURRENT_LEVEL_ID and MenuRateUs flags are set directly and keep
 * their values between the steps of a test.
 */
package com.garlevel.zombiebusterssquad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.menu.MenuRateUs;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class OutsideJobsTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own driver.
	 */
	private JobsDriver game = new JobsDriver();

	/**
	 * Opens the coin menu from the main screen and scrolls to the row whose like and video buttons
	 * are tapped at 533,240 and 706,240.
	 */
	private void openCoinMenuRow() {
		game.tap(610, 430);
		game.scrollCoinMenu();
	}

	/** Wins the given level and waits for the win screen's banner. */
	private void win(int level) {
		game.playLevel(level);
		// Forcing state 9 skips the play itself, and the 3000 ms idle lets the banner settle
		// before its buttons are tapped.
		game.canvas.setGameState((byte) 9);
		game.idle(3000);
	}

	private static Object stored(String key) {
		return GlobalStorage.getInstance().getValue(key);
	}

	@Test
	public void aVideoPaysFromTheCoinMenuAndTheWinScreen() {
		game.start();
		openCoinMenuRow();
		int coins = Constant.getXP_AMOUNT();
		// By the next check the stub's posted rewardCoins has run, adding 50 coins and showing a
		// dialog with that amount.
		game.tap(706, 240);
		assertEquals(coins + 50, Constant.getXP_AMOUNT());
		assertEquals("You got 50 Coins.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Back to the main screen before the win; 75,445 is the win screen's video button.
		game.tap(44, 440);
		win(0);
		coins = Constant.getXP_AMOUNT();
		game.tap(75, 445);
		assertEquals(coins + 50, Constant.getXP_AMOUNT());
	}

	@Test
	public void theVideoCounterAndItsWindowAreKept() {
		game.start();
		int coins = Constant.getXP_AMOUNT();
		// the counter is saved up to 3 in a new window
		for (int counter : new int[] { 2, 3, 3 }) {
			RewardedVideoAd.getInstance().showRewardedAd();
			// Each 40 ms idle lets the posted reward run before the stored counter is read.
			game.idle(40);
			assertEquals(counter, stored("rewardVideoCounter"));
		}
		long started = (Long) stored("lastrewardtime");
		// A restart inside the same window must leave the stored window start unchanged.
		game.start();
		RewardedVideoAd.getInstance().showRewardedAd();
		game.idle(40);
		assertEquals(started, stored("lastrewardtime"));
		// four hours on, a new window starts
		GlobalStorage.getInstance().addValue("lastrewardtime", started - 4 * 60 * 60 * 1000 - 1);
		game.start();
		RewardedVideoAd.getInstance().showRewardedAd();
		game.idle(40);
		assertTrue((Long) stored("lastrewardtime") > started);
		// Five videos were shown (three, then one, then one) at 50 coins each, which makes 250 in
		// all.
		assertEquals(coins + 5 * 50, Constant.getXP_AMOUNT());
	}

	@Test
	public void aLikeOpensThePageAndPaysOnce() {
		game.start();
		openCoinMenuRow();
		int coins = Constant.getXP_AMOUNT();
		// The back button's pixel is read before the like, so the redraw that follows can be
		// compared with it.
		int backButton = game.pixel(44, 440);
		game.tap(533, 240);
		assertEquals("http://m.facebook.com/examplestudio",
				shadowOf(game.activity).getNextStartedActivity().getDataString());
		assertEquals(coins + 50, Constant.getXP_AMOUNT());
		// the greyed like leaves the rest of the menu drawn
		assertEquals(backButton, game.pixel(44, 440));
		// A second tap in the same session starts nothing, and after a restart the like still
		// counts as done, so the coins rise only once.
		game.tap(533, 240);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		game.start();
		openCoinMenuRow();
		game.tap(533, 240);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertEquals(coins + 50, Constant.getXP_AMOUNT());
	}

	@Test
	public void anOfflineLikePaysNothing() {
		game.start();
		ConnectivityManager network = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the like must stop before the page opens and before it pays.
		shadowOf(network).setActiveNetworkInfo(null);
		openCoinMenuRow();
		int coins = Constant.getXP_AMOUNT();
		game.tap(533, 240);
		assertEquals("Please Chk network conection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertFalse(game.activity.isFBLiked());
		assertEquals(coins, Constant.getXP_AMOUNT());
	}

	@Test
	public void rateUsOpensTheStoreAndDoesNotComeBack() {
		game.start();
		// The win on level 4 brings up the rate prompt.
		win(4);
		assertTrue(MenuRateUs.IS_RATEUS_ACTIVE);
		// Rating starts an activity with a market: URI and clears the prompt, and the game stays
		// in state 9.
		game.tap(312, 360);
		assertEquals("market", shadowOf(game.activity).getNextStartedActivity().getData().getScheme());
		assertFalse(MenuRateUs.IS_RATEUS_ACTIVE);
		assertEquals(9, game.canvas.getGameState());

		// With IS_RATEUS set, the next win shows no prompt.
		MenuRateUs.IS_RATEUS = true;
		game.start();
		win(6);
		assertFalse(MenuRateUs.IS_RATEUS_ACTIVE);
	}

	@Test
	public void laterClosesTheRatePromptUntilTheNextWin() {
		game.start();
		win(4);
		// Later closes the prompt without starting anything and without writing the RMS_RATE_US
		// record, so the prompt comes back on the next win.
		game.tap(485, 360);
		assertFalse(MenuRateUs.IS_RATEUS_ACTIVE);
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertNull(Util.getRmsData(ZombieBustersSquadCanvas.RMS_RATE_US));
		game.tap(400, 325);
		win(6);
		assertTrue(MenuRateUs.IS_RATEUS_ACTIVE);
	}

	@Test
	public void backOnTheMenuAsksToExitAndYesSavesTheLevel() {
		game.start();
		// The level is set directly so that its saved value can be read back after the exit.
		Constant.CURRENT_LEVEL_ID = 3;
		game.back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button closes the dialog and the game stays in state 3.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.idle(40);
		assertFalse(exit.isShowing());
		assertEquals(3, game.canvas.getGameState());
		assertFalse(game.activity.isFinishing());

		game.back();
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.idle(40);
		assertTrue(game.activity.isFinishing());
		// Yes writes the level id as decimal text to RMS_LEVEL_CONTINUE; the id is then zeroed and
		// the game restarted to show that start reads it back.
		assertEquals("3", new String(Util.getRmsData(ZombieBustersSquadCanvas.RMS_LEVEL_CONTINUE)));
		Constant.CURRENT_LEVEL_ID = 0;
		game.start();
		assertEquals(3, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void backLeavesTheStatesItIgnores() {
		game.open();
		game.idle(200);
		game.back();
		assertEquals(1, game.canvas.getGameState());
		game.idle(3500);
		game.back();
		assertEquals(20, game.canvas.getGameState());
		game.tap(200, 172);
		game.idle(3000);
		game.back();
		assertEquals(29, game.canvas.getGameState());
		game.tap(400, 424);

		// Each back below is pressed in a state that the test expects back to leave unchanged.
		game.canvas.setGameState((byte) 14);
		game.back();
		assertEquals(14, game.canvas.getGameState());
		game.idle(2000);
		game.canvas.setGameState((byte) 4);
		game.canvas.setGameState((byte) 16);
		game.back();
		assertEquals(16, game.canvas.getGameState());
		game.canvas.setGameState((byte) 9);
		game.idle(3000);
		// retry
		game.tap(400, 325);
		game.back();
		assertEquals(19, game.canvas.getGameState());
	}

	@Test
	public void backClosesTheShopsPopups() {
		game.start();
		game.canvas.setGameState((byte) 21);
		game.canvas.setGameState((byte) 22);
		// a new power-up's notice goes first
		game.canvas.getMenuPowerUpSelection().isNewPowerUpsUnlock = true;
		game.back();
		assertEquals(22, game.canvas.getGameState());
		game.back();
		assertEquals(21, game.canvas.getGameState());
		// Setting a power-up's info opens state 24 at once, and back returns to 21; the hero
		// card's state 23 behaves the same way.
		game.canvas.getMenuInfoPowerUp().setImgPowerUp(Constant.IMG_ICON_HEALTH.getImage(), "Health", "More health");
		assertEquals(24, game.canvas.getGameState());
		game.back();
		assertEquals(21, game.canvas.getGameState());
		game.canvas.getMenuShopUpgradeLevelup().setImgPowerUpHeros(Constant.IMG_ICON_HEALTH.getImage(), 0, "Gunner", 2);
		assertEquals(23, game.canvas.getGameState());
		game.back();
		assertEquals(21, game.canvas.getGameState());
		game.back();
		assertEquals(10, game.canvas.getGameState());

		win(4);
		// On the win screen the first back only closes the rate prompt; the second leads home
		// after a 200 ms idle.
		game.back();
		assertFalse(MenuRateUs.IS_RATEUS_ACTIVE);
		assertEquals(9, game.canvas.getGameState());
		game.back();
		game.idle(200);
		assertEquals(3, game.canvas.getGameState());
	}

	@Test
	public void backClosesTheLevelsPopups() {
		game.start();
		game.loadLevel(1);
		// the objective goes on to the level, whose first hero comes down in the UFO
		game.back();
		assertEquals(16, game.canvas.getGameState());
		// Setting 4 and then 28 opens that state over play, and back returns to 4.
		game.canvas.setGameState((byte) 4);
		game.canvas.setGameState((byte) 28);
		game.back();
		assertEquals(4, game.canvas.getGameState());
		game.canvas.setGameState((byte) 6);
		game.back();
		game.idle(200);
		assertEquals(3, game.canvas.getGameState());

		// the tutorial's objective leads to the hero help; the pause menu goes back to play
		game.loadLevel(0);
		game.back();
		assertEquals(27, game.canvas.getGameState());
		game.back();
		assertEquals(4, game.canvas.getGameState());
		game.back();
		assertEquals(11, game.canvas.getGameState());
		game.back();
		assertEquals(4, game.canvas.getGameState());
	}
}
