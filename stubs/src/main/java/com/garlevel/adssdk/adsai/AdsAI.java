package com.garlevel.adssdk.adsai;

import android.app.Activity;

import com.garlevel.adssdk.AppOnAds;

/**
 * Stand-in for the mediated interstitial ad network (an outside ad service). There is no
 * inventory: nothing loads and no ad is ever available.
 */
public class AdsAI {

	private WaterfallGenerator waterfallGenerator = new WaterfallGenerator();

	public AdsAI(Activity activity, AppOnAds appOnAds) {
	}

	public void loadWaterfallAD() {
	}

	public boolean isAdAvailable() {
		return false;
	}

	/** Shows nothing; returns the network name that analytics logs. */
	public String showAd() {
		return "none";
	}

	/** The network being loaded, or null when none is. */
	public String getLoadingAd() {
		return null;
	}

	public WaterfallGenerator getWaterfallGenerator() {
		return waterfallGenerator;
	}
}
