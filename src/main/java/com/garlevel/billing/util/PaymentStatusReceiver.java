/*
 * Handles a payment status broadcast. When the status extra equals 2, it matches the service_id
 * extra against the pack identifiers below and reports the purchase to Analytics. For packs 1 to 5
 * it then credits coins through the game activity; for the remove-ads identifier it turns on the
 * premium flag. Any other status does nothing.
 */
package com.garlevel.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garlevel.adssdk.Analytics;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class PaymentStatusReceiver extends BroadcastReceiver {

	/**
	 * Each is compared with the broadcast's service_id extra, and pack numbers 1 to 5 pick the
	 * coin amount through packOnCoins.
	 */
	public static final String PACK_1 ="YOUR_PACK_1_SERVICE_ID";
	public static final String PACK_2 ="YOUR_PACK_2_SERVICE_ID";
	public static final String PACK_3 ="YOUR_PACK_3_SERVICE_ID";
	public static final String PACK_4 ="YOUR_PACK_4_SERVICE_ID";
	public static final String PACK_5 ="YOUR_PACK_5_SERVICE_ID";
	public static final String REMOVE_ADS_SERVICE_ID ="YOUR_REMOVE_ADS_SERVICE_ID";
	
	public static final String PACK_1_SECRET_ID ="YOUR_PACK_1_SECRET_ID";
	public static final String PACK_2_SECRET_ID ="YOUR_PACK_2_SECRET_ID";
	public static final String PACK_3_SECRET_ID ="YOUR_PACK_3_SECRET_ID";
	public static final String PACK_4_SECRET_ID ="YOUR_PACK_4_SECRET_ID";
	public static final String PACK_5_SECRET_ID ="YOUR_PACK_5_SECRET_ID";
	public static final String REMOVE_ADS_SECRET_ID ="YOUR_REMOVE_ADS_SECRET_ID";
	
	private static String TAG = PaymentStatusReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {

		System.out.println("billingStatus==============================");
		Bundle extra = intent.getExtras();
		// Bundle.getInt returns 0 for a missing key, and 0 falls outside the crediting branch.
		int billingStatus = extra.getInt("billing_status");
		System.out.println("billingStatus==============================" + billingStatus);
		
		
		System.out.println("pruduct name========  "+ extra.getString("price_currency"));
		
		// Only status 2 grants anything; every other value returns without effect.
		if (billingStatus == 2) {

			// The pack checks are separate ifs, so each one is tested even after an earlier one
			// matches.
			if (extra.getString("service_id").equals(PACK_1)) {
				
				Analytics.coinPurchased(1, Constant.CURRENT_LEVEL_ID + 1);
				GameActivity.getInstance().currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(1));
			}
			if (extra.getString("service_id").equals(PACK_2)) {
				
				Analytics.coinPurchased(2, Constant.CURRENT_LEVEL_ID + 1);
				GameActivity.getInstance().currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(2));
			}
			if (extra.getString("service_id").equals(PACK_3)) {
				
				Analytics.coinPurchased(3, Constant.CURRENT_LEVEL_ID + 1);
				GameActivity.getInstance().currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(3));
			}
			if (extra.getString("service_id").equals(PACK_4)) {
				
				Analytics.coinPurchased(4, Constant.CURRENT_LEVEL_ID + 1);
				GameActivity.getInstance().currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(4));
			}
			if (extra.getString("service_id").equals(PACK_5)) {
				
				Analytics.coinPurchased(5, Constant.CURRENT_LEVEL_ID + 1);
				GameActivity.getInstance().currencyReceived(AbilitiesOfCharecterManagement.packOnCoins(5));
			}
			
			else if (extra.getString("service_id").equals(REMOVE_ADS_SERVICE_ID)) {
				
				// Remove-ads is reported as pack 0, alongside the coin packs numbered 1 to 5.
				Analytics.coinPurchased(0, Constant.CURRENT_LEVEL_ID + 1);
				
				// The in-memory flag is set whether or not storage exists, so premium applies for
				// this session even when there is no storage instance to persist it.
				ZombieBustersSquadMidlet.premiumVesion = true;
				if(GlobalStorage.getInstance()!=null){
					GlobalStorage.getInstance().addValue("premium", "true");
				}
				System.out.println("setPremiumVersion");
			}
		
		}
	}

}
