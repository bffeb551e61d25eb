/*
 * Checks that values written through GlobalStorage and a record written through Util can be read
 * back after the first activity is destroyed and a second one is set up.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {

	@Test
	public void storedValuesSurviveANewActivity() {
		ActivityController<TestGameActivity> first = Robolectric.buildActivity(TestGameActivity.class).setup();
		GlobalStorage.getInstance().addValue("counter", 3);
		GlobalStorage.getInstance().addValue("lastrewardtime", 5L);
		GlobalStorage.getInstance().addValue("rate", true);
		Util.updateRecord("challange", "7".getBytes());
		// The first activity goes through pause, stop and destroy before the second is built.
		first.pause().stop().destroy();

		Robolectric.buildActivity(TestGameActivity.class).setup();
		// The expected values are boxed as Integer, Long and Boolean, and equals between different
		// box types is false, so each value must come back with the type it was stored with and
		// not just the same number.
		assertEquals(Integer.valueOf(3), GlobalStorage.getInstance().getValue("counter"));
		assertEquals(Long.valueOf(5), GlobalStorage.getInstance().getValue("lastrewardtime"));
		assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("rate"));
		// The byte record is compared element by element.
		assertArrayEquals("7".getBytes(), Util.getRmsData("challange"));
	}
}
