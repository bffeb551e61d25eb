/*
 * Reads text tables through LoadTextLocalized after a test activity is set up. One test checks the
 * language names listed on the selection screen; the other checks, for each language, the menu
 * texts that must not be empty.
 */
package com.garlevel.localize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garlevel.util.TestGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class LoadTextLocalizedTest {

	@Before
	public void setUp() {
		Robolectric.buildActivity(TestGameActivity.class).setup();
	}

	@Test
	public void languageScreenNamesTheLanguageOfEachButton() {
		Vector names = new Vector();
		new LoadTextLocalized().loadText(names, "lang_all_flag", 0);
		// text id -> the language that the button beside it selects
		String[] expected = { "English", "Español", "ไทย", "Русский", "Español", "", "Deutsch", "中文", "Français" };
		// An exact match, so the order and the empty sixth entry both count.
		assertEquals(java.util.Arrays.asList(expected), names);
	}

	@Test
	public void everyLanguageHoldsTheTextsThatTheMenusRead() {
		HashSet<Object> titles = new HashSet<Object>();
		for (int lan = LocalizedText.ENGLISH; lan <= LocalizedText.CHINESE; lan++) {
			Vector texts = new Vector();
			new LoadTextLocalized().loadText(texts, "alllangtext", lan);
			for (int id : new int[] { 72, 106, 149, 150, 151, 152, 153, 154 }) {
				// The listed ids must exist in every language and be non-empty, since elementAt
				// throws past the end.
				assertFalse(lan + "/" + id, ((String) texts.elementAt(id)).isEmpty());
			}
			titles.add(texts.elementAt(149));
			if (lan == LocalizedText.ENGLISH) {
				assertEquals("SELECT POWER-UP", texts.elementAt(149));
			} else if (lan == LocalizedText.CHINESE) {
				assertEquals("选择道具", texts.elementAt(149));
			}
		}
		// Text 149 takes exactly seven different values over the languages looped, so a language
		// left with another's title would lower the count.
		assertEquals(7, titles.size());
	}
}
