package com.garlevel.adssdk.adsai;

import java.util.Locale;

/**
 * Stand-in for the ad network's waterfall of networks by country (an outside ad service). With no
 * networks it only knows the country, taken from the device locale.
 */
public class WaterfallGenerator {

	public String getLocalGeoShortcode() {
		return Locale.getDefault().getCountry();
	}
}
