package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (an outside ad service). There is no ad
 * network here: initialising completes at once, with no adapter ready.
 */
public class MobileAds {

	public static void initialize(Context context, final OnInitializationCompleteListener listener) {
		if (listener != null) {
			listener.onInitializationComplete(new InitializationStatus() {
			});
		}
	}
}
