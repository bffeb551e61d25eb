/*
 * Robolectric tests of GTantra sprite sheets and GAnim animations. Each test loads its sheets from
 * the test resources with its own helper, so no state carries over between tests. The tests check
 * frame sizes and collision rects, drawing with mirror flag 1, listener callbacks and the end and
 * loop rules of animations, and the table of animations, frames and rects that game code looks up.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GTantraTest {

	static GTantra load(String name) {
		GTantra gt = new GTantra();
		gt.Load(name, GTantra.getFileByteData("/" + name, RuntimeEnvironment.getApplication()), true);
		return gt;
	}

	@Test
	public void missingFileGivesNull() {
		assertNull(GTantra.getFileByteData("/nothing.GT", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void frameSizeAndCollisionRectsComeBackAsCallersReadThem() {
		GTantra joe = load("joe.GT");
		assertEquals(48, joe.getFrameWidth(0));
		assertEquals(84, joe.getFrameHeight(0));
		// getCollisionRect(frame, out, rect index) fills and returns the array, and the ufo line
		// shows that it still returns a rect when the array passed is null.
		assertArrayEquals(new int[] { -12, -42, 8, 8 }, joe.getCollisionRect(13, new int[4], 0));
		GTantra ufo = load("ufo.GT");
		assertArrayEquals(new int[] { 54, 18, 150, 20 }, ufo.getCollisionRect(1, new int[4], 0));
		assertArrayEquals(new int[] { 8, 8, 40, 40 }, ufo.getCollisionRect(1, null, 1));
	}

	/**
	 * Joe is drawn with his feet at the origin and his darker stripe on the side he faces: left as
	 * authored, right with flag 1 or through his walk-right animation, which carries the flag.
	 */
	@Test
	public void framesMirrorAboutTheOriginWithFlagOne() {
		GTantra joe = load("joe.GT");
		// Way 0 draws frame 0 with flag 0, way 1 draws it with flag 1, and way 2 renders walk
		// animation 2 at the same origin (100, 150).
		for (int way = 0; way < 3; way++) {
			Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			if (way < 2) {
				joe.DrawFrame(new Canvas(bmp), 0, 100, 150, way, new Paint());
			} else {
				new GAnim(joe, 2).render(new Canvas(bmp), 100, 150, 0, true, new Paint());
			}
			int left = bmp.getPixel(100 - 22, 100), right = bmp.getPixel(100 + 21, 100);
			// These four points must be empty, so the figure lies within x 76..123 and y 66..149,
			// which is the 48x84 frame standing on y 150.
			assertEquals(0, bmp.getPixel(100 - 25, 100) | bmp.getPixel(100 + 24, 100) | bmp.getPixel(100, 150 - 85) | bmp.getPixel(100, 150));
			// Unflipped, the left sample is darker; flipped or walking right, the right sample is.
			assertTrue(brightness(way == 0 ? left : right) < brightness(way == 0 ? right : left));
		}
	}

	private static int brightness(int c) {
		// Sum of the red, green and blue channels; alpha is ignored.
		return (c >> 16 & 255) + (c >> 8 & 255) + (c & 255);
	}

	/**
	 * Counts end reports, frame changes, and how many times frame 32 became current.
	 */
	static class Counter implements GAnimListener {
		int over, changed, frame32;

		public void animationOver(GAnim anim) {
			over++;
		}

		public void frameChanged(GAnim anim) {
			changed++;
			if (anim.getCurrentFrame() == 32) {
				frame32++;
			}
		}
	}

	@Test
	public void animationTellsItsEndEveryPassAndLoopsOrStaysOver() {
		GTantra joe = load("joe.GT");
		Canvas c = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// An animation's array holds a leading entry before its steps (the granny check also skips
		// index 0), so one pass takes length - 1 renders.
		int steps = joe.anims[1].length - 1;
		GAnim loop = new GAnim(joe, 1);
		Counter l = new Counter();
		loop.setAnimListener(l);
		for (int i = 0; i < 2 * steps; i++) {
			loop.render(c, 0, 0, 0, true, new Paint());
		}
		// Looping for two passes reports the end once for each pass and leaves the index back at
		// 0.
		assertEquals(2, l.over);
		assertEquals(0, loop.getCurrentFrameIndex());

		GAnim once = new GAnim(joe, 1);
		once.setAnimListener(l = new Counter());
		// Three passes without looping report the end only once, and the index stays on the last
		// step, steps - 1, until reset.
		for (int i = 0; i < 3 * steps; i++) {
			once.render(c, 0, 0, 0, false, new Paint());
		}
		assertEquals(1, l.over);
		assertTrue(once.isAnimationOver());
		assertEquals(steps - 1, once.getCurrentFrameIndex());
		once.reset();
		assertFalse(once.isAnimationOver());
	}

	/** The scientist's bottle leaves when his throw reaches frame 32, once a pass, either way he faces. */
	@Test
	public void throwReachesFrame32OncePerPass() {
		GAnimGroup group = new GAnimGroup(load("scientist.GT"));
		Canvas c = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		for (int id : new int[] { 1, 11 }) {
			Counter l = new Counter();
			group.getAnim(id).setAnimListener(l);
			// Renders until the first pass ends; frame 32 must have become current exactly once in
			// that pass, for both animation 1 and animation 11.
			while (l.over == 0) {
				group.getAnim(id).render(c, 0, 0, 0, false, new Paint());
			}
			assertEquals(1, l.frame32);
		}
	}

	/** Every sheet the code loads, with the animations, frames and rects that its callers name. */
	@Test
	public void everySheetHoldsWhatItsCallersName() {
		// Fields: [0] file, [1] animation ids ("-" for none), [3] frame ids that need a positive
		// size, [5] frame:rect pairs ("-" for none).
		String[] sheets = {
				// file: animations / frames / frame:rect
				"joe.GT 0,1,2,3,4,5 / 0 / 13:0", "fireman.GT 0,1,2,3,4,5 / 0 / 13:0", "granny.GT 0,1,2,3,4,5 / 0 / 15:0",
				"bigboss.GT 0,1,2,3,4,5 / 0 / 18:0", "policeman.GT 0,1,2,3,4,5 / 0 / 17:0", "terrorist.GT 0,1,2,3 / 0 / 10:0",
				"skater.GT 0,1,2,3,4,5,6,7,8 / 0 / 14:0", "ballonman.GT 0,2,4,5 / 0 / 9:0,13:0", "candyman.GT 3 / 0,15 / 15:0,21:0",
				"rugbyplayer.GT 0,2,3,4,6,7 / 0,1 / 20:0", "miner.GT 8 / 0 / 26:0", "magician.GT 6 / 0 / 21:0", "ninja.GT - / 0 / -",
				"scientist.GT 0,1,9,10,11,19 / 0,32 / 10:0", "gunner.GT 6,16,22,23 / 0,28 / 35:0,36:0",
				"hero_people.GT 0,1,2,3,4,5,6,7 / 0,11,22,33 / -", "indication.GT 0,1 / 0 / -", "ufo.GT - / 0,1,2,3,4,5 / 1:0,1:1" };
		for (String s : sheets) {
			String[] f = s.split(" ");
			GTantra gt = load(f[0]);
			for (String a : f[1].split(",")) {
				if (!a.equals("-")) {
					assertNotNull(f[0] + " anim " + a, gt.anims[Integer.parseInt(a)]);
				}
			}
			for (String fr : f[3].split(",")) {
				assertTrue(f[0] + " frame " + fr, gt.getFrameWidth(Integer.parseInt(fr)) > 0 && gt.getFrameHeight(Integer.parseInt(fr)) > 0);
			}
			for (String r : f[5].split(",")) {
				if (!r.equals("-")) {
					// Only requires that the call returns without throwing; the rect itself is not
					// checked.
					gt.getCollisionRect(Integer.parseInt(r.split(":")[0]), new int[4], Integer.parseInt(r.split(":")[1]));
				}
			}
		}
		GTantra granny = load("granny.GT");
		for (int id : new int[] { 0, 2 }) {
			// The walk's steps after the leading entry, as text; the word-boundary pattern needs
			// each of frames 1 to 5 as a whole number, so 15 counts as neither 1 nor 5.
			String walk = Arrays.toString(Arrays.copyOfRange(granny.anims[id], 1, granny.anims[id].length));
			for (int frame = 1; frame <= 5; frame++) {
				assertTrue("granny walk " + id + " has frame " + frame, walk.matches(".*\\b" + frame + "\\b.*"));
			}
		}
		GTantra gunner = load("gunner.GT");
		assertEquals(gunner.anims[22].length, gunner.anims[23].length);
		GTantra ufo = load("ufo.GT");
		for (int m : new int[] { 2, 3, 4, 5, 6, 7, 9 }) {
			// Each listed module of the ufo sheet must have an image.
			assertNotNull("ufo module " + m, ufo.getModuleImage(m));
		}
	}
}
