package com.google.android.ump;

import android.app.Activity;

/** Stand-in for Google's User Messaging Platform (an outside consent service): the consent state. */
public interface ConsentInformation {

	/**
	 * Unlike the real interface, this stub declares no reset method.
	 */
	void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);

	boolean isConsentFormAvailable();

	int getConsentStatus();

	interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	@interface ConsentStatus {
		int UNKNOWN = 0;
		int NOT_REQUIRED = 1;
		int REQUIRED = 2;
		int OBTAINED = 3;
	}
}
