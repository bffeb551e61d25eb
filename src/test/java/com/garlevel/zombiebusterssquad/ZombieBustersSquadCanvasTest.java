package com.garlevel.zombiebusterssquad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevel.menu.MenuShopUpgradeLevelup;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class ZombieBustersSquadCanvasTest {

	private ZombieBustersSquadMidlet activity;
	private ZombieBustersSquadCanvas canvas;
	private Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void freshProcess() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// the game keeps its progress in statics, which one test process shares
		Constant.GFONT_MAIN = null;
		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 1;
		HelpOnButton.COUNTER_HELP = 0;
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
	}

	/** Runs the loop as the device does, drawing every frame. */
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

	/** Starts the activity and goes through the logo, the language, the splash and the daily reward. */
	private void startToMenu() {
		activity = Robolectric.buildActivity(ZombieBustersSquadMidlet.class).setup().get();
		canvas = ZombieBustersSquadCanvas.getInstance();
		idle(3500);
		if (canvas.getGameState() == 20) {
			tap(200, 172);
		}
		idle(3000);
		if (canvas.getGameState() == 29) {
			tap(400, 424);
		}
	}

	private void loadLevel() {
		canvas.setGameState((byte) 14);
		idle(2000);
		assertEquals(25, canvas.getGameState());
	}

	@Test
	public void languageScreenLeadsToMainMenu() {
		activity = Robolectric.buildActivity(ZombieBustersSquadMidlet.class).setup().get();
		canvas = ZombieBustersSquadCanvas.getInstance();
		idle(3500);
		assertEquals(20, canvas.getGameState());
		tap(200, 172);
		assertEquals(15, canvas.getGameState());
		idle(3000);
		// the first day's reward comes first
		assertEquals(29, canvas.getGameState());
		tap(400, 424);
		assertEquals(3, canvas.getGameState());
	}

	@Test
	public void backGoesWhereTheActivityRoutesIt() {
		startToMenu();
		canvas.setGameState((byte) 30);
		back();
		assertEquals(3, canvas.getGameState());
		canvas.setGameState((byte) 10);
		back();
		assertEquals(3, canvas.getGameState());

		canvas.setGameState((byte) 21);
		canvas.getMenuShopUpgradeLevelup().setImgPowerUpHeros(Constant.IMG_ICON_HEALTH.getImage(), 0, "Gunner", 2);
		assertEquals(23, canvas.getGameState());
		back();
		assertEquals(21, canvas.getGameState());
		back();
		assertEquals(10, canvas.getGameState());

		loadLevel();
		// the tutorial's objective leads to the hero help
		back();
		assertEquals(27, canvas.getGameState());
		back();
		assertEquals(4, canvas.getGameState());
		back();
		assertEquals(11, canvas.getGameState());
		back();
		assertEquals(4, canvas.getGameState());
	}

	@Test
	public void winPaysItsRewardOnce() {
		startToMenu();
		loadLevel();
		canvas.setGameState((byte) 4);
		int coins = Constant.getXP_AMOUNT();
		canvas.setGameState((byte) 9);
		// more level ends in the same tick are ignored
		canvas.setGameState((byte) 6);
		canvas.setGameState((byte) 9);
		assertEquals(9, canvas.getGameState());
		assertEquals(coins + AbilitiesOfCharecterManagement.getWinRewardCoin(), Constant.getXP_AMOUNT());
		assertEquals(2, AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES);
	}

	@Test
	public void savedCoinsAndLevelComeBackInANewActivity() {
		startToMenu();
		loadLevel();
		canvas.setGameState((byte) 4);
		canvas.setGameState((byte) 9);
		int coins = Constant.getXP_AMOUNT();
		Constant.CURRENT_LEVEL_ID = 1;
		activity.destroyApp(true);

		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 1;
		startToMenu();
		assertEquals(3, canvas.getGameState());
		assertEquals(coins, Constant.getXP_AMOUNT());
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
		assertEquals(2, AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES);
	}

	@Test
	public void upgradePaysItsPriceAndSavesTheLevel() {
		startToMenu();
		canvas.setGameState((byte) 21);
		canvas.getMenuShopUpgradeLevelup().setImgPowerUpHeros(Constant.IMG_ICON_HEALTH.getImage(), 0, "Gunner", 2);
		int price = Integer.parseInt(AbilitiesOfCharecterManagement.heroCostUpdate(2, 1));
		int coins = Constant.getXP_AMOUNT();
		assertTrue(coins < price);
		tap(442, 362);
		assertTrue(MenuShopUpgradeLevelup.IS_NOT_ENOUGH_COIN);
		assertEquals(coins, Constant.getXP_AMOUNT());
		assertEquals('1', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));
		// its buy button opens the coin menu, whose back returns to the upgrade
		tap(400, 285);
		assertEquals(30, canvas.getGameState());
		back();
		assertEquals(23, canvas.getGameState());

		Constant.setXP_AMOUNT(price);
		tap(442, 362);
		assertEquals(21, canvas.getGameState());
		assertEquals(coins, Constant.getXP_AMOUNT());
		assertEquals('2', Constant.STR_POWERUP_UPDATE_LEVELS.charAt(0));
		assertEquals("211111111111111111",
				new String(com.garlevel.util.Util.getRmsData(ZombieBustersSquadCanvas.RMS_POWERUP_UPDATE_LEVELS)));
	}
}
