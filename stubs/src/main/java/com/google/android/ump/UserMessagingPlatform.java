package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform (an outside consent service). With no consent
 * service, no form is ever needed: an update succeeds with consent not required, and a form
 * never loads.
 */
public class UserMessagingPlatform {

	private static final ConsentInformation INFORMATION = new ConsentInformation() {
		private int status = ConsentStatus.UNKNOWN;

		@Override
		public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
				OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
			status = ConsentStatus.NOT_REQUIRED;
			success.onConsentInfoUpdateSuccess();
		}

		@Override
		public boolean isConsentFormAvailable() {
			return false;
		}

		@Override
		public int getConsentStatus() {
			return status;
		}
	};

	public static ConsentInformation getConsentInformation(Context context) {
		return INFORMATION;
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
			OnConsentFormLoadFailureListener failure) {
		failure.onConsentFormLoadFailure(new FormError(1, "No consent form is available"));
	}

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm form);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError error);
	}
}
