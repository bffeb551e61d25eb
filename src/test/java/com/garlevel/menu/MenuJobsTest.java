package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.helper.SoundManager;
import com.garlevel.localize.LoadTextLocalized;
import com.garlevel.localize.LocalizedText;
import com.garlevel.rewards.DailyRewards;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.JobsDriver;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

/**
 * The menu jobs from the program's start, by taps on the 800x480 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class MenuJobsTest {

	private static final int[][] LANGUAGE_ROWS = { { 200, 172 }, { 200, 227 }, { 200, 282 }, { 200, 337 },
			{ 560, 172 }, { 560, 227 }, { 560, 272 } };
	private static final int[] LANGUAGE_OF_ROW = { LocalizedText.ENGLISH, LocalizedText.SPANISH, LocalizedText.THAI,
			LocalizedText.RUSSIAN, LocalizedText.FRANCH, LocalizedText.GERMEN, LocalizedText.CHINESE };

	private JobsDriver game = new JobsDriver();

	@Before
	public void freshProcess() {
		LocalizedText.gameTextLocalize.removeAllElements();
		MenuPowerUpSelection.LEVEL_ID_NEW_POWERUP_UNLOCK = 0;
		MenuLose.IS_1ST_CLICK_ON_RECOMMENDED = false;
	}

	private int state() {
		return game.canvas.getGameState();
	}

	/** A new activity on the storage kept so far, with the levels that are open in its records, past its logo. */
	private void start(int openLevels) {
		game.open();
		if (openLevels > 1) {
			com.garlevel.util.Util.updateRecord("challange", ("" + openLevels).getBytes());
		}
		game.idle(3500);
	}

	private void startToMenu(int openLevels) {
		start(openLevels);
		toMenu();
	}

	private void toMenu() {
		game.toMenu();
		assertEquals(3, state());
	}

	/** Play, then the level box of index level, on the gallery's second page from 6 on. */
	private void chooseLevel(int level) {
		game.tap(400, 210);
		assertEquals(10, state());
		if (level > 5) {
			// the second page's dot
			game.tap(318, 352);
			level -= 6;
		}
		game.tap(267 + 133 * (level % 3), 175 + 130 * (level / 3));
	}

	private String record(String name) {
		byte[] data = com.garlevel.util.Util.getRmsData(name);
		return data == null ? null : new String(data);
	}

	@Test
	public void eachLanguageButtonLoadsItsTexts() {
		start(1);
		for (int row = 0; row < LANGUAGE_ROWS.length; row++) {
			if (row > 0) {
				// the screen comes back only in a new process
				Constant.GFONT_MAIN = null;
				LocalizedText.gameTextLocalize.removeAllElements();
				game.canvas.setGameState((byte) 20);
			}
			assertEquals(20, state());
			game.tap(LANGUAGE_ROWS[row][0], LANGUAGE_ROWS[row][1]);
			assertEquals(15, state());
			Vector expected = new Vector();
			new LoadTextLocalized().loadText(expected, "alllangtext", LANGUAGE_OF_ROW[row]);
			assertEquals(expected, LocalizedText.gameTextLocalize);
			assertTrue(Constant.GFONT_MAIN != null && Constant.GFONT_SHOP != null);
		}
		// the splash and the main menu follow
		toMenu();
	}

	@Test
	public void mainMenuButtons() {
		startToMenu(1);
		int soundOn = game.pixel(526, 415);
		game.tap(526, 430);
		assertTrue(SoundManager.getInstance().isSoundOff());
		assertTrue(game.pixel(526, 415) != soundOn);
		game.tap(526, 430);
		assertFalse(SoundManager.getInstance().isSoundOff());
		assertEquals(soundOn, game.pixel(526, 415));

		game.tap(610, 430);
		assertEquals(30, state());
		game.back();
		assertEquals(3, state());

		// the sign-in stand-in answers "not signed in": the leaderboard waits for a sign-in
		ZombieBustersSquadCanvas.showLeaderBoard = false;
		game.tap(274, 430);
		assertFalse(game.activity.isSignedIn());
		assertTrue(ZombieBustersSquadCanvas.showLeaderBoard);
		assertEquals(3, state());

		// Robolectric's network is up by default
		game.tap(358, 430);
		Intent page = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().contains("facebook"));
	}

	@Test
	public void dailyRewardPaysTheDayOnceADay() {
		start(1);
		game.tap(200, 172);
		game.idle(3000);
		assertEquals(29, state());
		// the first day of the series
		assertEquals(1, ZombieBustersSquadCanvas.rewardDay);
		assertEquals(0, Constant.getXP_AMOUNT());
		game.tap(400, 424);
		assertEquals(3, state());
		game.tap(400, 424);
		assertEquals(DailyRewards.DAY_1_REWARD, Constant.getXP_AMOUNT());
		game.activity.destroyApp(true);

		Constant.XP_AMOUNT = 0;
		start(1);
		game.idle(3000);
		assertEquals(3, state());
		assertEquals(DailyRewards.DAY_1_REWARD, Constant.getXP_AMOUNT());
	}

	@Test
	public void galleryOpensOnlyOpenLevels() {
		start(3);
		com.garlevel.util.Util.updateRecord("medaltype", "30".getBytes());
		toMenu();
		game.tap(400, 210);
		// three stars on level 1, none on level 2
		assertTrue(game.pixel(240, 202) != game.pixel(373, 202));
		game.back();
		chooseLevel(3);
		// locked: nothing happens
		assertEquals(10, state());
		game.back();
		assertEquals(3, state());
		// power-ups open from level index 2: the shop comes first
		chooseLevel(2);
		assertEquals(21, state());
		assertEquals(2, Constant.CURRENT_LEVEL_ID);
		game.tap(45, 440);
		assertEquals(10, state());
		game.tap(400, 175);
		assertEquals(14, state());
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void shopUpgradesPayOnceAndLast() {
		startToMenu(7);
		chooseLevel(2);
		// gunner tab, hero card: 500 coins
		game.tap(350, 22);
		// the hero stands on his card
		assertTrue(game.pixel(93, 130) != game.pixel(150, 100));
		game.tap(93, 170);
		assertEquals(23, state());
		// too few coins: the not-enough-coins popup, whose buy opens the coin menu, whose back returns
		game.tap(455, 371);
		assertTrue(MenuShopUpgradeLevelup.IS_NOT_ENOUGH_COIN);
		assertEquals(DailyRewards.DAY_1_REWARD, Constant.getXP_AMOUNT());
		game.tap(400, 285);
		assertEquals(30, state());
		game.back();
		assertEquals(23, state());
		Constant.setXP_AMOUNT(1000);
		game.tap(455, 371);
		game.tap(455, 371);
		assertEquals(21, state());
		assertEquals(DailyRewards.DAY_1_REWARD + 500, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));
		// an open power-up, the cutter: 300 coins
		game.tap(438, 180);
		assertEquals(23, state());
		game.tap(455, 371);
		assertEquals(DailyRewards.DAY_1_REWARD + 200, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(2));
		// a locked one, the jetpack, only tells what it does
		game.tap(610, 180);
		assertEquals(24, state());
		game.tap(400, 329);
		assertEquals(21, state());

		// the ninja's first upgrade is free once the lose screen has offered it
		MenuLose.IS_1ST_CLICK_ON_RECOMMENDED = true;
		game.tap(45, 440);
		game.tap(533, 175);
		game.tap(70, 22);
		game.tap(93, 170);
		game.tap(455, 371);
		assertEquals(DailyRewards.DAY_1_REWARD + 200, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6));

		// a card at its last level keeps it
		Constant.STR_POWERUP_UPDATE_LEVELS.setCharAt(12, '4');
		Constant.setXP_AMOUNT(10000);
		int coins = Constant.getXP_AMOUNT();
		game.tap(210, 22);
		game.tap(93, 170);
		assertEquals(23, state());
		game.tap(455, 371);
		assertEquals(23, state());
		assertEquals(coins, Constant.getXP_AMOUNT());
		assertEquals('4', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12));
		game.tap(502, 103);
		game.tap(755, 440);
		assertEquals(22, state());

		// the levels bought come back in a new activity
		game.activity.destroyApp(true);
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
		startToMenu(7);
		assertEquals("212111211111111111", Constant.STR_POWERUP_UPDATE_LEVELS.toString());
	}

	@Test
	public void powerUpChoiceIsSavedAndUsed() {
		startToMenu(7);
		// level 7 opens each hero's second power-up
		chooseLevel(6);
		game.tap(755, 440);
		assertEquals(22, state());
		MenuPowerUpSelection selection = game.canvas.getMenuPowerUpSelection();
		assertTrue(selection.isNewPowerUpsUnlock);
		game.tap(400, 305);
		assertFalse(selection.isNewPowerUpsUnlock);
		// the gunner's cutter is open, its jetpack locked
		game.tap(383, 67);
		game.tap(476, 67);
		assertEquals(1, HeroGunner.POWER_UP_TYPE);
		game.tap(45, 440);
		assertEquals(21, state());
		assertEquals("100", record(ZombieBustersSquadCanvas.RMS_POWER_SELECTED));
		// the popup does not come back
		game.tap(755, 440);
		assertFalse(selection.isNewPowerUpsUnlock);
		game.tap(755, 440);
		assertEquals(14, state());
		game.idle(2000);
		assertEquals(25, state());
		assertEquals(Constant.IMG_ICON_CUTTER, HeroGunner.iconPowerUp);
	}
}
