package com.google.android.ump;

import android.app.Activity;

/** Stand-in for Google's User Messaging Platform (an outside consent service): a consent form. */
public interface ConsentForm {

	void show(Activity activity, OnConsentFormDismissedListener listener);

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
