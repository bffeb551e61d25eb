package com.garlevel.rewards;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import java.util.TimeZone;

/**
 * Counts consecutive days of play and calls the activity's showReward(day) once on each new day:
 * 1 on the first day and after a missed day, one more on the day after the last one. Made before
 * the activity's onCreate, it reads storage only from a post to GameActivity.handler, which runs
 * after it. Stored: "rewardlastday" (Long, the last local day played, counted from 1970) and
 * "rewardday" (Integer, the day of the run).
 */
public class RewardEngine {

	private static final long DAY = 24L * 60 * 60 * 1000;

	public RewardEngine() {
		GameActivity.handler.post(new Runnable() {
			public void run() {
				checkDay();
			}
		});
	}

	private void checkDay() {
		GlobalStorage storage = GlobalStorage.getInstance();
		long now = System.currentTimeMillis();
		long today = (now + TimeZone.getDefault().getOffset(now)) / DAY;
		Object lastDay = storage.getValue("rewardlastday");
		int day = 1;
		if (lastDay != null) {
			if ((Long) lastDay == today) {
				return;
			}
			if ((Long) lastDay == today - 1) {
				day = (Integer) storage.getValue("rewardday") + 1;
			}
		}
		storage.addValue("rewardlastday", today);
		storage.addValue("rewardday", day);
		((RewardCallBack) GameActivity.getInstance()).showReward(day);
	}
}
