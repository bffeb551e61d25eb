/*
 * Checks the daily reward streak: each run of the reward engine reports a day to the test
 * activity, and moving the stored last day back by one or two days decides whether the streak
 * grows or restarts.
 */
package com.garlevel.rewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlevel.util.GlobalStorage;
import com.garlevel.util.TestGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardEngineTest {

	private TestGameActivity activity;

	private int rewardDay() {
		// Reset to -1 so that a run which never calls showReward returns -1; idling the main
		// looper lets work posted by the engine reach the activity before the value is read.
		activity.rewardDay = -1;
		new RewardEngine();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.rewardDay;
	}

	@Test
	public void countsConsecutiveDaysOfPlay() {
		activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		GlobalStorage storage = GlobalStorage.getInstance();

		// the first day (and the same day again, which the daily reward job tests)
		rewardDay();
		long today = (Long) storage.getValue("rewardlastday");
		// One day before the stored day looks like play yesterday, so the streak goes from 1 to 2.
		storage.addValue("rewardlastday", today - 1);
		assertEquals("next day", 2, rewardDay());

		// Two days back leaves a day without play, and the count starts again at 1.
		storage.addValue("rewardlastday", today - 2);
		assertEquals("after a gap", 1, rewardDay());
	}
}
