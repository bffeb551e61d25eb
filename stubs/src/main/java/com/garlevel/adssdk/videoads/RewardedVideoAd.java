package com.garlevel.adssdk.videoads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the rewarded-video ad network (an outside ad service). It has no video to show as
 * an interstitial, but a rewarded video always counts as watched to its end: the listener's
 * rewardCoins() runs on the main thread, so the game's own reward code runs.
 */
public class RewardedVideoAd {

	private static RewardedVideoAd instance = new RewardedVideoAd();
	private RewardedVideoAdListener listener;

	public static RewardedVideoAd getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		if (activity instanceof RewardedVideoAdListener) {
			listener = (RewardedVideoAdListener) activity;
		}
	}

	/** A video to show in the interstitial waterfall. */
	public boolean isAdAvailable() {
		return false;
	}

	public boolean isRewardedVideoAdAvailable() {
		return listener != null;
	}

	public void showAd() {
	}

	public void showRewardedAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.rewardCoins();
			}
		});
	}

	public String getCurrentName() {
		return "RewardedVideoAd";
	}

	public void pause() {
	}

	public void resume() {
	}
}
