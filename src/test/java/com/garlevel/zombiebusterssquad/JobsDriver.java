package com.garlevel.zombiebusterssquad;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevel.menu.MenuRateUs;
import com.garlevel.util.GameActivity;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;
import com.garlevel.zombiebusterssquad.heros.HeroGunner;
import com.garlevel.zombiebusterssquad.heros.HeroNinja;
import com.garlevel.zombiebusterssquad.heros.HeroScientist;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Plays the real activity for the jobs' tests: loop steps, taps, drags, back. */
public class JobsDriver {

	public ZombieBustersSquadMidlet activity;
	public ZombieBustersSquadCanvas canvas;
	private final Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	/** The game keeps its progress in statics, which one test process shares. */
	public JobsDriver() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Constant.GFONT_MAIN = null;
		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;
		AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = 1;
		HelpOnButton.COUNTER_HELP = 0;
		Constant.STR_POWERUP_UPDATE_LEVELS = new StringBuffer("111111111111111111");
		HeroGunner.POWER_UP_TYPE = HeroNinja.POWER_UP_TYPE = HeroScientist.POWER_UP_TYPE = 0;
		GameActivity.premiumVesion = false;
		MenuRateUs.IS_RATEUS = true;
	}

	/** Runs the loop as the device does, drawing every frame. */
	public void idle(int ms) {
		for (int t = 0; t < ms; t += 40) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			canvas.draw(new Canvas(bitmap));
		}
	}

	/** A pixel of the last frame. */
	public int pixel(int x, int y) {
		return bitmap.getPixel(x, y);
	}

	/** One touch event, then a frame. */
	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		canvas.dispatchTouchEvent(event);
		event.recycle();
		idle(40);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Scrolls the coin menu's row to its end: remove ads 360, like 533, video 706 (y 240). */
	public void scrollCoinMenu() {
		touch(MotionEvent.ACTION_DOWN, 700, 240);
		for (int x = 600; x >= 100; x -= 100) {
			touch(MotionEvent.ACTION_MOVE, x, 240);
		}
		touch(MotionEvent.ACTION_UP, 100, 240);
	}

	public void back() {
		activity.onBackPressed();
		idle(120);
	}

	/** Starts a new activity on the storage kept so far. */
	public void open() {
		activity = Robolectric.buildActivity(ZombieBustersSquadMidlet.class).setup().get();
		canvas = ZombieBustersSquadCanvas.getInstance();
	}

	/** Through the language (English), the splash and the daily reward. */
	public void toMenu() {
		if (canvas.getGameState() == 20) {
			tap(200, 172);
		}
		idle(3000);
		if (canvas.getGameState() == 29) {
			tap(400, 424);
		}
	}

	/** Starts a new activity and goes through the logo to the main menu. */
	public void start() {
		open();
		idle(3500);
		toMenu();
	}

	/** Loads a level as the program does (past the power-up screen after the first) up to its objective. */
	public void loadLevel(int level) {
		Constant.CURRENT_LEVEL_ID = level;
		if (level > 0) {
			canvas.setGameState((byte) 22);
		}
		canvas.setGameState((byte) 14);
		idle(2000);
	}

	/** Loads a level and plays it. */
	public void playLevel(int level) {
		loadLevel(level);
		canvas.setGameState((byte) 4);
	}
}
