/*
 * Robolectric tests of the effect engine. Effect files are read from test resources into an
 * EffectGroup, and single effects are painted onto bitmaps one time frame per call while a
 * listener counts the callbacks. The helpers write to the process-wide ResourceManager slots, and
 * the sheets and images must be in those slots before a file is read. Each test checks frame
 * counters, pixels at fixed offsets from the paint origin, or, for every effect file, the effect
 * counts, shape ids and frame counts that callers name.
 */
package com.garlevel.effectengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {

	/**
	 * Reads a resource by absolute path through GTantra's reader, which gives null for a missing
	 * file, as GTantraTest checks.
	 */
	static byte[] data(String name) {
		return GTantra.getFileByteData("/" + name, RuntimeEnvironment.getApplication());
	}

	static GTantra sheet(String name) {
		GTantra gt = new GTantra();
		// Loads with the last flag true, as every sheet load in these tests does.
		gt.Load(name, data(name), true);
		return gt;
	}

	static EffectGroup blast() {
		// Image slot 0 gets a blank 48x48 ARGB bitmap before blast.effect is read, because loading
		// takes its resources from the slots at that moment.
		ResourceManager.getInstance().setImageResource(0, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
		return Util.loadEffect(data("blast.effect"));
	}

	/**
	 * Listener that counts effectOver calls and keeps the last time frame id reported; lastFrame
	 * starts at -1 so a missing report can be told apart from frame 0.
	 */
	static class Counter implements EffectListener {
		int over, lastFrame = -1;

		public void effectOver(Effect e) {
			over++;
		}

		public void effectTimeFrameChanged(int timeFrameId, Effect e) {
			lastFrame = timeFrameId;
		}
	}

	@Test
	public void effectEndsOnceAndStaysOver() {
		// createEffect gives an effect with its own time, so this test starts at frame 0 whatever
		// other tests did.
		Effect e = blast().createEffect(2);
		Counter l = new Counter();
		e.setListener(l);
		Canvas c = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		// With loop false, each paint advances one time frame: before paint i the id is i, so
		// getMaxFrame paints carry the effect past its last frame.
		for (int i = 0; i < e.getMaxFrame(); i++) {
			assertEquals(i, e.getTimeFrameId());
			e.paint(c, 50, 50, false, new Paint());
		}
		assertTrue(e.isEffectOver());
		// The end is reported exactly once, and the last frame change reported is maxFrame - 1;
		// for a 3-frame effect that is 0, 1, 2 and then over.
		assertEquals(1, l.over);
		assertEquals(e.getMaxFrame() - 1, l.lastFrame);
		Bitmap after = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// A paint after the end must not call the listener again or draw: the centre of a fresh
		// bitmap stays 0.
		e.paint(new Canvas(after), 50, 50, false, new Paint());
		assertEquals(1, l.over);
		assertEquals(0, after.getPixel(50, 50));
	}

	/** A looping effect starts again but stays over, as the gunner's laser and the locatable need. */
	@Test
	public void loopingEffectRestartsAndStaysOver() {
		// getEffect gives the group's own effect, which every caller shares, so reset clears any
		// time left from earlier use before counting.
		Effect e = blast().getEffect(16);
		e.reset();
		Counter l = new Counter();
		e.setListener(l);
		Canvas c = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		// With loop true, maxFrame paints run every frame once and wrap to 0, firing effectOver
		// once; paint maxFrame + 1 moves to frame 1, yet the effect still reports over until
		// reset.
		for (int i = 0; i < e.getMaxFrame() + 1; i++) {
			e.paint(c, 50, 50, true, new Paint());
		}
		assertEquals(1, l.over);
		assertEquals(1, e.getTimeFrameId());
		assertTrue(e.isEffectOver());
		e.reset();
		assertFalse(e.isEffectOver());
	}

	/** Sheets are taken from the slot when the file is read; copies keep their own time and colours. */
	@Test
	public void shapesKeepTheSlotsOfLoadTimeAndCopiesAreIndependent() {
		// Slot 1 holds the balloon sheet only while the file is read and is emptied afterwards, so
		// the pixels drawn below come from the sheet the effect took at load.
		ResourceManager.getInstance().setGTantraResource(1, sheet("ballonman.GT"));
		EffectGroup g = Util.loadEffect(data("balloonman.effect"));
		ResourceManager.getInstance().setGTantraResource(1, null);
		Effect a = g.createEffect(0), b = g.createEffect(0);
		// Only b is recoloured: at the same point, a shows opaque 0x3366FF and b shows opaque
		// 0x018E01.
		b.setBgColorCustom(0x3366FF, 0x018E01);
		Bitmap pa = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), pb = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		a.paint(new Canvas(pa), 100, 150, false, new Paint());
		b.paint(new Canvas(pb), 100, 150, false, new Paint());
		// One paint moves each copy from frame 0 to frame 1; with a shared timer, one of them
		// would read 2.
		assertEquals(1, a.getTimeFrameId());
		assertEquals(1, b.getTimeFrameId());
		assertNotEquals(0, pa.getPixel(100, 100));
		// The sample point lies 30 pixels left of and 110 above the origin (100, 150), so it is
		// pixel (70, 40).
		assertEquals(0xFF3366FF, pa.getPixel(100 - 30, 150 - 110));
		assertEquals(0xFF018E01, pb.getPixel(100 - 30, 150 - 110));

		// The shape found by id is the object that effect 2 paints, so hiding it changes that
		// effect's next paint.
		ERect balloon = Util.findShape(g, 232);
		Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		g.getEffect(2).paint(new Canvas(shown), 50, 80, true, new Paint());
		balloon.setVisible(false);
		Bitmap hidden = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		g.getEffect(2).paint(new Canvas(hidden), 50, 80, true, new Paint());
		// Sampled 2 pixels inside the shape's top-left corner, measured from the paint origin (50,
		// 80).
		assertEquals(0xFF3366FF, shown.getPixel(50 + balloon.getX() + 2, 80 + balloon.getY() + 2));
		assertEquals(0, hidden.getPixel(50 + balloon.getX() + 2, 80 + balloon.getY() + 2));
	}

	/** Every effect file with its slots, effect count, the shapes its callers look up and the time frames they wait for. */
	@Test
	public void everyEffectFileHoldsWhatItsCallersName() {
		// Each entry has space-separated fields: [0] file, [1] the sheets for GTantra slots 0, 1,
		// ... with "-" for null, [2] effect count, [4] shape ids, and from [6] on
		// effect:min-time-frames pairs; for rugbyplayer that is 3 effects, shapes 44 and 212, and
		// at least 15 frames in effects 0 and 2.
		String[] files = {
				// file slots: effects / shapes / effect:min time frames
				"blast.effect - 24 / - / 2:1 4:2", "indication.effect indication.GT 9 / - / -",
				"gunner.effect gunner.GT 22 / 212,216,218,220,319,500,539 / 0:2 7:2 20:2 21:2 1:2 8:2 17:2 18:6 19:6",
				"scientist.effect scientist.GT 25 / 1047,1102,1103,1136,1146 / 5:3 6:1 18:7 19:7",
				"ninja.effect ninja.GT 24 / 904,898,899,900,901,902,843,905,928,709 / 1:6 9:6 2:4 10:4 6:17 13:17 20:3 21:3",
				"hero_attack_help.effect ninja.GT,joe.GT,scientist.GT,gunner.GT 3 / 450,452,453 / -",
				"balloonman.effect -,ballonman.GT 5 / 232 / -", "candyman.effect candyman.GT 7 / 367 / -",
				"rugbyplayer.effect rugbyplayer.GT 3 / 44,212 / 0:15 2:15", "miner.effect miner.GT 8 / - / -",
				"magician.effect magician.GT 9 / 514 / -", "ufo.effect ufo.GT 4 / 750,749,553,755,753,751,756 / 1:6 2:6" };
		for (String s : files) {
			String[] f = s.split(" ");
			String[] slots = f[1].split(",");
			for (int i = 0; i < slots.length; i++) {
				// Slots are written from 0 up to the list's length, so higher slots keep whatever
				// the previous file left there.
				ResourceManager.getInstance().setGTantraResource(i, slots[i].equals("-") ? null : sheet(slots[i]));
			}
			// blast is read through blast() so that image slot 0 is filled first.
			EffectGroup g = f[0].equals("blast.effect") ? blast() : Util.loadEffect(data(f[0]));
			assertEquals(f[0], Integer.parseInt(f[2]), g.getSize());
			for (int i = 0; i < g.getSize(); i++) {
				// Every effect must have at least one frame and report its own position in the
				// group as its index.
				assertTrue(f[0] + " effect " + i, g.getEffect(i).getMaxFrame() > 0 && g.getEffect(i).getIndex() == i);
			}
			for (String id : f[4].split(",")) {
				if (!id.equals("-")) {
					assertNotNull(f[0] + " shape " + id, Util.findShape(g, Integer.parseInt(id)));
				}
			}
			for (int i = 6; i < f.length; i++) {
				if (!f[i].equals("-")) {
					String[] kv = f[i].split(":");
					assertTrue(f[0] + " effect " + kv[0], g.getEffect(Integer.parseInt(kv[0])).getMaxFrame() >= Integer.parseInt(kv[1]));
				}
			}
		}
	}
}
