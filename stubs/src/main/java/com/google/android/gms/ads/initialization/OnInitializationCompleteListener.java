package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK callback (an outside ad service). */
public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
