/*
 * Checks the game's images in two passes. First, every ImageLoadInfo held in a static field of
 * Constant, alone or in an array, is loaded again, and the log for the ImageLoadInfo tag must stay
 * empty. Language flag images are loaded the same way. Second, sizes are compared where the layout
 * draws one image over another, tiles pieces, or fits boxes on an 800x480 screen.
 */
package com.garlevel.zombiebusterssquad;

import static com.garlevel.zombiebusterssquad.Constant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.localize.LocalizedText;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.TestGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class ConstantImagesTest {

	@Before
	public void setUp() {
		// Each test runs after a test activity has been built and set up.
		Robolectric.buildActivity(TestGameActivity.class).setup();
	}

	@Test
	public void everyImageThatTheCodeNamesLoads() throws Exception {
		int count = 0;
		for (Field field : Constant.class.getDeclaredFields()) {
			// Instance fields are skipped because field.get(null) on them would throw.
			if (!Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			Object value = field.get(null);
			// Arrays of ImageLoadInfo are walked entry by entry. Any other value is wrapped so
			// that the instanceof check below skips it, including ints, strings and nulls.
			Object[] images = value instanceof ImageLoadInfo[] ? (Object[]) value : new Object[] { value };
			for (Object image : images) {
				if (image instanceof ImageLoadInfo) {
					((ImageLoadInfo) image).clear();
					((ImageLoadInfo) image).loadImage();
					count++;
				}
			}
		}
		// One more file, named only here, goes through the same load, so a failure on it also
		// shows up in the log.
		new ImageLoadInfo("use.png", (byte) 0).loadImage();
		// More than 130 images must have been found, so an empty sweep cannot pass.
		assertTrue(count > 130);
		// An empty log list prints as "[]", which is stripped. Any logged entry leaves text, and
		// that text appears in the failure message.
		assertEquals("", String.valueOf(ShadowLog.getLogsForTag("ImageLoadInfo")).replace("[]", ""));

		boolean loaded = LocalizedText.isLoaded;
		// The constructor runs with isLoaded set to true, and the saved value is restored at once
		// so other tests see it unchanged.
		LocalizedText.isLoaded = true;
		LocalizedText text = new LocalizedText();
		LocalizedText.isLoaded = loaded;
		for (String flag : new String[] { "en.png", "french.png", "thai.png", "ru.png", "spain.png", "ge.png", "sp.png" }) {
			assertTrue(flag, text.loadImage(flag) != null);
		}
	}

	@Test
	public void sizesFollowTheLayoutRules() {
		// HUD and power-up icons are drawn over the round button, at its size
		for (ImageLoadInfo icon : new ImageLoadInfo[] { IMG_BUTTON_DISELECTED, IMG_ARROW_LEFT, IMG_ARROW_RIGHT, IMG_ATTACK,
				IMG_JUMP, IMG_SWAP_HERO_SHIP, IMG_PAUSE, IMG_ICON_AIR_STRIKE, IMG_ICON_CUTTER, IMG_ICON_JETPACK,
				IMG_ICON_LESSER, IMG_ICON_BIG_BOOB, IMG_ICON_CHOP_CHOP, IMG_ICON_SWORD_SMASH, IMG_ICON_BLADE_FURRY,
				IMG_ICON_NINJA_STRIKE, IMG_ICON_SAMURAI_SLASH, IMG_ICON_BOWLING, IMG_ICON_BOTS, IMG_ICON_LAND_MINE,
				IMG_ICON_EARTHQUAKE, IMG_ICON_ACID_RAIN, IMG_ICON_LOCK }) {
			assertSameSize(IMG_BUTTON_SELECTED, icon);
		}
		// menu icons are drawn over the blue button, at its size
		for (ImageLoadInfo icon : new ImageLoadInfo[] { IMG_BUTTON_BLUE_SELECTED, IMG_BUTTON_BACK, IMG_BUTTON_NEXT,
				IMG_BUTTON_REPLAY, IMG_BUTTON_HOME, IMG_BUTTON_EXIT, IMG_GPLUS, IMG_BUTTON_SOUND, IMG_BUTTON_SOUND_OFF,
				IMG_BUTTON_FACEBOOK_ICON, IMG_BUTTON_GIFTBOX1, IMG_BUTTON_GIFTBOX2, IMG_BUTTON_INAPP_COIN }) {
			assertSameSize(IMG_BUTTON_BLUE_DISELECTED, icon);
		}
		assertSameSize(IMG_BUY_BUTTON, IMG_BUY_BUTTON_P);
		assertSameSize(IMG_BUTTON_PLAY, IMG_BUTTON_PLAY_S);
		assertSameSize(IMG_ICON_BG_CARD, IMG_ICON_BG_CARD_SELECT);
		assertSameSize(IMG_ICON_BG_CARD, IMG_ICON_BG_CARD_INFO);

		// the backdrop covers the 800x480 screen; street and ground bands tile and leave sky above
		assertTrue(IMG_BG_00.getWidth() >= 800 && IMG_BG_00.getHeight() >= 480);
		// The first two bands together must leave part of the 480-pixel height free.
		assertTrue(IMG_BG_0[0].getHeight() + IMG_BG_0[1].getHeight() < 480);
		assertTrue(IMG_BG_0[0].getWidth() > 0 && IMG_BG_0[1].getWidth() > 0 && IMG_BG_0[2].getWidth() > 0);
		// walls and buildings repeat their pieces until they reach a length
		assertTrue(IMG_WALL_STOP[1].getWidth() > 0 && IMG_TOWER_HERO_1[1].getHeight() > 0 && IMG_TOWER_HERO_2[1].getHeight() > 0);
		// Stacked tower pieces must share one width.
		assertEquals(IMG_TOWER_HERO_1[1].getWidth(), IMG_TOWER_HERO_1[0].getWidth());
		assertEquals(IMG_TOWER_HERO_2[1].getWidth(), IMG_TOWER_HERO_2[0].getWidth());

		// the level gallery: 3 x 2 boxes on a screen, three medal stars in a box
		int box = IMG_LEVEL_BOX.getWidth();
		// Three boxes and two 34-pixel gaps must fit in 800 pixels. For example, a 240-wide box
		// gives 720 + 68 = 788.
		assertTrue(3 * box + 2 * 34 <= 800 && 2 * IMG_LEVEL_BOX.getHeight() + 30 <= 480);
		assertSameSize(IMG_LEVEL_BOX, IMG_LEVEL_BOX_LOCK);
		assertSameSize(IMG_LEVEL_BOX, IMG_LEVEL_SELECTED);
		assertSameSize(IMG_C_STAR[0], IMG_C_STAR[1]);
		// Three stars plus a quarter of a star must fit in a box. For example, a 64-wide star
		// needs 192 + 16 = 208.
		assertTrue(3 * IMG_C_STAR[0].getWidth() + (IMG_C_STAR[0].getWidth() >> 2) <= box);
		assertEquals(IMG_STAR_BIG.getWidth(), IMG_STAR_BIG.getHeight());
	}

	/**
	 * Both width and height must match.
	 */
	private static void assertSameSize(ImageLoadInfo expected, ImageLoadInfo actual) {
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getHeight(), actual.getHeight());
	}
}
