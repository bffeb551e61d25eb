package com.garlevel.rateusandexit;

/** Told when the rate prompt is skipped or declined, so the game goes on. */
public interface IRateUsAndExit {

	void onBackRateUsEvent();
}
