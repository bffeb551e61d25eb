package com.garlevel.adssdk.housead;

/**
 * Stand-in for a house ad fetched from an outside ad server. There is no server: loading finds no
 * ad, so it is never loaded, shown or over.
 */
public class HouseAd {

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean actualAdLoaded() {
		return false;
	}

	public boolean isAdOver() {
		return false;
	}

	public boolean isShowOneTime() {
		return false;
	}

	public boolean isAlternate() {
		return false;
	}

	/** How many ads must have been shown before a house ad may be. */
	public int getStartFrom() {
		return 0;
	}

	public void houseAdShown() {
	}
}
