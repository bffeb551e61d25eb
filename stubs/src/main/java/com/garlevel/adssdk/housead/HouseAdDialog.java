package com.garlevel.adssdk.housead;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the house-ad dialog, whose ads come from an outside ad server. With no server the
 * dialog never has an ad to show.
 */
public class HouseAdDialog extends Dialog {

	private HouseAd houseAd = new HouseAd();

	public HouseAdDialog(Context context) {
		super(context);
	}

	public HouseAd getHouseAd() {
		return houseAd;
	}
}
