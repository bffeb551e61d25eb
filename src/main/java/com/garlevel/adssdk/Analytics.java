/*
 * Lazily created singleton that records ad, house-ad and rewarded-video events as named events,
 * some with key/value data. Each convenience method calls the static logEvent or one of the
 * logEventWithData overloads, and those overloads gather their data into a map. endAnalytics posts
 * its work to the handler of AppOnAdActivity, so that activity's onCreate must run first.
 * parseNLogEvent decodes a URL-encoded query string into parallel key and value lists and checks
 * its utm_source entry.
 */
package com.garlevel.adssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Analytics extends CustomAnalytics {
	private static Analytics instance;

	/**
	 * Creates the single instance on the first call and returns the same object on every later
	 * call.
	 */
	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public void initAnalytics(Context context) {
	}

	public void initFlurry(Context context) {
	}

	public void endAnalytics(Context context) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
			}
		};
		// getAdsActivity returns the static activity set in AppOnAdActivity.onCreate. Before that
		// it is null, and this call would throw.
		AppOnAdActivity.getAdsActivity().getAdsHandler().post(runnable);
	}

	public static void logEvent(String eventId) {
	}

	public static void logEventWithData(String eventId,
			String key, String value) {
		Map<String, String>  params = new HashMap<String, String>();
		params.put(key, value);
	}
	/**
	 * Loops over value.length, so key must have at least as many entries. A null value array
	 * leaves the map empty, and if a key repeats, the later value replaces the earlier one.
	 */
	public static void logEventWithData(String eventId, String[] key,
			String[] value) {
		 Map<String, String>  params = new HashMap<String, String>();
		 if (value != null) {
			for (int ii = 0; ii < value.length; ii++) {
				params.put(key[ii], value[ii]);
			}
		 }
	}

	public void logScreenSize(int width, int height) {
		// For example, width 1080 and height 1920 log Res=1080x1920.
		logEventWithData("Resolution", "Res", "" + width + "x"
				+ height);
	}

	private void parseNLogEvent(String referrer) {
		ArrayList<String> extraInfo = new ArrayList<String>();
		ArrayList<String> extrasInfoValues = new ArrayList<String>();
		// A null or blank referrer adds nothing, so the lists stay empty and the later block is
		// skipped.
		if (referrer != null && referrer.trim().length() != 0) {
			// Decodes the encoded space, equals sign and ampersand before splitting. Without this,
			// encoded separators would not split the string. For example,
			// utm_source%3Dgoogle%26utm_medium%3Dcpc becomes utm_source=google&utm_medium=cpc and
			// yields two pairs.
			referrer = referrer.replaceAll("%20", " ");
			referrer = referrer.replaceAll("%2520", " ");
			referrer = referrer.replaceAll("%3D", "=");
			referrer = referrer.replaceAll("%26", "&");
			String[] referrerArray = referrer.split("&");

			if (referrerArray != null && referrerArray.length > 0) {
				for (int ii = 0; ii < referrerArray.length; ii++) {
					// A part with no "=" is dropped. In "a=b=c" only "a" and "b" are kept.
					String[] extras = referrerArray[ii].split("=");
					if (extras != null && extras.length > 1) {
						extraInfo.add(extras[0]);
						extrasInfoValues.add(extras[1]);
					}

				}
			}
		}
		if (extraInfo.size() > 0) {
			boolean response = false;
			// Tests for HouseAd first and checks google only if HouseAd did not match.
			response = checkTheSource(extraInfo, extrasInfoValues, "HouseAd");
			if (!response) {
				response = checkTheSource(extraInfo, extrasInfoValues, "google");
			}
			
			 Map<String, String> params = new HashMap<String, String>();
			 for (int ii = 0; ii < extraInfo.size(); ii++) {
				params.put(extraInfo.get(ii), extrasInfoValues.get(ii));
			 }
		}
	}

	private boolean checkTheSource(ArrayList<String> extraInfoList,
			ArrayList<String> extrasInfoValues2, String string) {
		for (int ii = 0; ii < extraInfoList.size(); ii++) {
			// Keys and values are trimmed and compared case-insensitively, and the method returns
			// true at the first utm_source entry whose value matches.
			if (extraInfoList.get(ii).trim().equalsIgnoreCase("utm_source")) {
				if (extrasInfoValues2.get(ii).trim()
						.equalsIgnoreCase(string)) {
					return true;
				}
			}

		}
		return false;
	}

	public void adShown() {
		logEvent("AdShown");
	}
	
	public void houseAdShown() {
		logEvent("HouseAdShow");
	}
	
	public void houseAdClicked() {
		logEvent("HouseAdClicked");
	}

	public void exitVideoAdsShown() {
		logEvent("ExitVideoAdsShown");
	}

	public void videoAdsShown() {
		logEvent("VideoAdsShown");
	}

	public void adClicked(int number) {
		logEventWithData("AdClicked", "AdNumber", "" + number);
	}

	public void leftAdInventryEmpty() {
		logEvent("EmptyInventry");
	}
	
	public void rewardedVideoAdShown() {
		logEvent("RewardedVideoAdShown");
	}
	
	public void rewardedVideoAdInventryLeft() {
		logEvent("RewardedVideoEmptyInventry");
	}
}
