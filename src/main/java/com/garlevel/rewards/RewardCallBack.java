package com.garlevel.rewards;

/** Told the day of a run of consecutive days of play, once on each new day. */
public interface RewardCallBack {

	void showReward(int day);
}
