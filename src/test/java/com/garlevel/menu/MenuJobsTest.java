package com.garlevel.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevel.helper.SoundManager;
import com.garlevel.localize.LoadTextLocalized;
import com.garlevel.localize.LocalizedText;
import com.garlevel.rewards.DailyRewards;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashSet;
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

	private ZombieBustersSquadMidlet activity;
	private ZombieBustersSquadCanvas canvas;
	private Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void freshProcess() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// the game keeps its progress in statics, which one test process shares
		Constant.GFONT_MAIN = null;
		LocalizedText.gameTextLocalize.removeAllElements();
		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 1;
		HelpOnButton.COUNTER_HELP = 0;
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
		HeroGunner.POWER_UP_TYPE = HeroNinja.POWER_UP_TYPE = HeroScientist.POWER_UP_TYPE = 0;
		MenuPowerUpSelection.LEVEL_ID_NEW_POWERUP_UNLOCK = 0;
		MenuLose.IS_1ST_CLICK_ON_RECOMMENDED = false;
	}

	private void idle(int ms) {
		for (int t = 0; t < ms; t += 40) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			canvas.draw(new Canvas(bitmap));
		}
	}

	private void tap(int x, int y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			canvas.dispatchTouchEvent(event);
			event.recycle();
			idle(40);
		}
	}

	private void back() {
		activity.onBackPressed();
		idle(120);
	}

	/** A new activity on the storage kept so far, with the levels that are open in its records. */
	private void start(int openLevels) {
		activity = Robolectric.buildActivity(ZombieBustersSquadMidlet.class).setup().get();
		canvas = ZombieBustersSquadCanvas.getInstance();
		if (openLevels > 1) {
			com.garlevel.util.Util.updateRecord("challange", ("" + openLevels).getBytes());
		}
		idle(3500);
	}

	/** Through the language (English), the splash and the daily reward to the main menu. */
	private void startToMenu(int openLevels) {
		start(openLevels);
		toMenu();
	}

	private void toMenu() {
		if (canvas.getGameState() == 20) {
			tap(200, 172);
		}
		idle(3000);
		if (canvas.getGameState() == 29) {
			tap(400, 424);
		}
		assertEquals(3, canvas.getGameState());
	}

	/** Play, then the level box of index level, on the gallery's second page from 6 on. */
	private void chooseLevel(int level) {
		tap(400, 210);
		assertEquals(10, canvas.getGameState());
		if (level > 5) {
			// the second page's dot
			tap(318, 415);
			level -= 6;
		}
		tap(267 + 133 * (level % 3), 175 + 130 * (level / 3));
	}

	private String record(String name) {
		byte[] data = com.garlevel.util.Util.getRmsData(name);
		return data == null ? null : new String(data);
	}

	@Test
	public void eachLanguageButtonLoadsItsTexts() {
		start(3);
		HashSet<Object> titles = new HashSet<Object>();
		for (int row = 0; row < LANGUAGE_ROWS.length; row++) {
			if (row > 0) {
				// the screen comes back only in a new process
				Constant.GFONT_MAIN = null;
				LocalizedText.gameTextLocalize.removeAllElements();
				canvas.setGameState((byte) 20);
			}
			assertEquals(20, canvas.getGameState());
			tap(LANGUAGE_ROWS[row][0], LANGUAGE_ROWS[row][1]);
			assertEquals(15, canvas.getGameState());
			Vector expected = new Vector();
			new LoadTextLocalized().loadText(expected, "alllangtext", LANGUAGE_OF_ROW[row]);
			assertEquals(expected, LocalizedText.gameTextLocalize);
			assertTrue(Constant.GFONT_MAIN != null && Constant.GFONT_SHOP != null);
			titles.add(LocalizedText.gameTextLocalize.elementAt(149));
		}
		assertEquals(7, titles.size());
		// the last one, Chinese, titles the power-up screen
		idle(3000);
		tap(400, 424);
		chooseLevel(2);
		tap(755, 440);
		assertEquals(22, canvas.getGameState());
		assertEquals("选择道具", LocalizedText.gameTextLocalize.elementAt(149));
	}

	@Test
	public void mainMenuButtons() {
		startToMenu(1);
		int soundOn = bitmap.getPixel(526, 415);
		tap(526, 430);
		assertTrue(SoundManager.getInstance().isSoundOff());
		assertTrue(bitmap.getPixel(526, 415) != soundOn);
		tap(526, 430);
		assertFalse(SoundManager.getInstance().isSoundOff());
		assertEquals(soundOn, bitmap.getPixel(526, 415));

		tap(610, 430);
		assertEquals(30, canvas.getGameState());
		back();
		assertEquals(3, canvas.getGameState());

		// the sign-in stand-in answers "not signed in": the leaderboard waits for a sign-in
		ZombieBustersSquadCanvas.showLeaderBoard = false;
		tap(274, 430);
		assertFalse(activity.isSignedIn());
		assertTrue(ZombieBustersSquadCanvas.showLeaderBoard);
		assertEquals(3, canvas.getGameState());

		// Robolectric's network is up by default
		tap(358, 430);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().contains("facebook"));

		back();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, canvas.getGameState());

		// a first run plays the tutorial
		tap(400, 210);
		assertEquals(14, canvas.getGameState());
		idle(2000);
		assertEquals(25, canvas.getGameState());
		assertEquals(0, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void dailyRewardPaysTheDayOnceADay() {
		start(1);
		tap(200, 172);
		idle(3000);
		assertEquals(29, canvas.getGameState());
		// the first day of the series
		assertEquals(1, ZombieBustersSquadCanvas.rewardDay);
		assertEquals(0, Constant.getXP_AMOUNT());
		tap(400, 424);
		assertEquals(3, canvas.getGameState());
		tap(400, 424);
		assertEquals(DailyRewards.DAY_1_REWARD, Constant.getXP_AMOUNT());
		activity.destroyApp(true);

		Constant.XP_AMOUNT = 0;
		start(1);
		idle(3000);
		assertEquals(3, canvas.getGameState());
		assertEquals(DailyRewards.DAY_1_REWARD, Constant.getXP_AMOUNT());
	}

	@Test
	public void galleryOpensOnlyOpenLevels() {
		start(3);
		com.garlevel.util.Util.updateRecord("medaltype", "30".getBytes());
		toMenu();
		tap(400, 210);
		// three stars on level 1, none on level 2
		assertTrue(bitmap.getPixel(240, 202) != bitmap.getPixel(373, 202));
		back();
		chooseLevel(3);
		// locked: nothing happens
		assertEquals(10, canvas.getGameState());
		back();
		assertEquals(3, canvas.getGameState());
		// power-ups open from level index 2: the shop comes first
		chooseLevel(2);
		assertEquals(21, canvas.getGameState());
		assertEquals(2, Constant.CURRENT_LEVEL_ID);
		tap(45, 440);
		assertEquals(10, canvas.getGameState());
		tap(400, 175);
		assertEquals(14, canvas.getGameState());
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void shopUpgradesPayOnceAndLast() {
		startToMenu(7);
		chooseLevel(2);
		Constant.setXP_AMOUNT(1000);
		// gunner tab, hero card: 500 coins
		tap(350, 22);
		// the hero stands on his card
		assertTrue(bitmap.getPixel(93, 130) != bitmap.getPixel(150, 100));
		tap(93, 170);
		assertEquals(23, canvas.getGameState());
		tap(455, 371);
		tap(455, 371);
		assertEquals(21, canvas.getGameState());
		assertEquals(DailyRewards.DAY_1_REWARD + 500, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));
		// an open power-up, the cutter: 300 coins
		tap(438, 180);
		assertEquals(23, canvas.getGameState());
		tap(455, 371);
		assertEquals(DailyRewards.DAY_1_REWARD + 200, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(2));
		// a locked one, the jetpack, only tells what it does
		tap(610, 180);
		assertEquals(24, canvas.getGameState());
		tap(400, 329);
		assertEquals(21, canvas.getGameState());

		// the ninja's first upgrade is free once the lose screen has offered it
		MenuLose.IS_1ST_CLICK_ON_RECOMMENDED = true;
		tap(45, 440);
		tap(533, 175);
		tap(70, 22);
		tap(93, 170);
		tap(455, 371);
		assertEquals(DailyRewards.DAY_1_REWARD + 200, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(6));

		// a card at its last level keeps it
		Constant.STR_POWERUP_UPDATE_LEVELS.setCharAt(12, '4');
		Constant.setXP_AMOUNT(10000);
		int coins = Constant.getXP_AMOUNT();
		tap(210, 22);
		tap(93, 170);
		assertEquals(23, canvas.getGameState());
		tap(455, 371);
		assertEquals(23, canvas.getGameState());
		assertEquals(coins, Constant.getXP_AMOUNT());
		assertEquals('4', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(12));
		tap(502, 103);
		tap(755, 440);
		assertEquals(22, canvas.getGameState());

		// the levels bought come back in a new activity
		activity.destroyApp(true);
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
		startToMenu(7);
		assertEquals("212111211111111111", Constant.STR_POWERUP_UPDATE_LEVELS.toString());
	}

	@Test
	public void powerUpChoiceIsSavedAndUsed() {
		startToMenu(7);
		// level 7 opens each hero's second power-up
		chooseLevel(6);
		tap(755, 440);
		assertEquals(22, canvas.getGameState());
		MenuPowerUpSelection selection = canvas.getMenuPowerUpSelection();
		assertTrue(selection.isNewPowerUpsUnlock);
		tap(400, 305);
		assertFalse(selection.isNewPowerUpsUnlock);
		// the gunner's cutter is open, its jetpack locked
		tap(383, 67);
		tap(476, 67);
		assertEquals(1, HeroGunner.POWER_UP_TYPE);
		tap(45, 440);
		assertEquals(21, canvas.getGameState());
		assertEquals("100", record(ZombieBustersSquadCanvas.RMS_POWER_SELECTED));
		// the popup does not come back
		tap(755, 440);
		assertFalse(selection.isNewPowerUpsUnlock);
		tap(755, 440);
		assertEquals(14, canvas.getGameState());
		idle(2000);
		assertEquals(25, canvas.getGameState());
		assertEquals(Constant.IMG_ICON_CUTTER, HeroGunner.iconPowerUp);
	}
}
