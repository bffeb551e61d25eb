package com.garlevel.adssdk.videoads;

/**
 * Stand-in for the rewarded-video network's callbacks (an outside ad service), implemented by the
 * game's activity.
 */
public interface RewardedVideoAdListener {

	/** A rewarded video was watched to its end. */
	void rewardCoins();

	void adAvailable();

	void nothingRetured();
}
