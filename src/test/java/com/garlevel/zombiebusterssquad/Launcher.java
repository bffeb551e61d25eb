package com.garlevel.zombiebusterssquad;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the game with Robolectric as the host: the launcher activity on an 800x480 landscape
 * screen, the main looper run in 40 ms steps, the view drawn into a bitmap after each step, and the
 * actions of -Dscript played in order, separated by ';':
 * wait MS | tap X,Y | drag X1,Y1 X2,Y2 [MS] (one move a frame over MS, else over 5 frames; the
 * same two points hold a button) | back | shot NAME (target/shots/NAME.png, or under -Dshots=DIR).
 * The game's classes are instrumented so that their clock is the looper's.
 * <p>
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dscript="wait 3500; shot start"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = "com.garlevel")
public class Launcher {

	private static final int FRAME_TIME = 40;

	private ZombieBustersSquadMidlet activity;
	private Bitmap bitmap;

	@Test
	public void run() throws Exception {
		// the device plays the sounds; here each opens as one hour long, so that no looping
		// track ends during a run
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		activity = Robolectric.buildActivity(ZombieBustersSquadMidlet.class).setup().get();
		ZombieBustersSquadCanvas view = ZombieBustersSquadCanvas.getInstance();
		System.out.println("screen " + view.getWidth() + "x" + view.getHeight());
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		File shots = new File(System.getProperty("shots", "target/shots"));
		for (String action : System.getProperty("script", "").split(";")) {
			String[] words = action.trim().split("[ ,]+");
			switch (words[0]) {
			case "wait":
				for (int t = 0; t < Integer.parseInt(words[1]); t += FRAME_TIME) {
					frame();
				}
				break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, words[1], words[2]);
				touch(MotionEvent.ACTION_UP, words[1], words[2]);
				break;
			case "drag":
				int steps = words.length > 5 ? Math.max(1, Integer.parseInt(words[5]) / FRAME_TIME) : 5;
				touch(MotionEvent.ACTION_DOWN, words[1], words[2]);
				for (int i = 1; i <= steps; i++) {
					int x = Integer.parseInt(words[1]) + (Integer.parseInt(words[3]) - Integer.parseInt(words[1])) * i / steps;
					int y = Integer.parseInt(words[2]) + (Integer.parseInt(words[4]) - Integer.parseInt(words[2])) * i / steps;
					touch(MotionEvent.ACTION_MOVE, "" + x, "" + y);
				}
				touch(MotionEvent.ACTION_UP, words[3], words[4]);
				break;
			case "back":
				activity.onBackPressed();
				frame();
				break;
			case "shot":
				shots.mkdirs();
				try (FileOutputStream out = new FileOutputStream(new File(shots, words[1] + ".png"))) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("shot " + words[1] + ": game state " + view.getGameState());
				break;
			}
		}
	}

	private void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_TIME));
		ZombieBustersSquadCanvas.getInstance().draw(new Canvas(bitmap));
	}

	private void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Integer.parseInt(x), Integer.parseInt(y), 0);
		ZombieBustersSquadCanvas.getInstance().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}
}
