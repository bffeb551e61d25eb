package com.garlevel.util;

import com.garlevel.rewards.RewardCallBack;

/** The smallest game activity: records the callbacks that billing and rewards make. */
public class TestGameActivity extends GameActivity implements RewardCallBack {

	public String paidSku;
	public boolean purchaseFailed;
	public int rewardDay = -1;

	@Override
	public void startApp() {
	}

	@Override
	public CatalogEntry[] initCatalog() {
		return new CatalogEntry[] { new CatalogEntry("adfree", "Remove Ads", Managed.MANAGED),
				new CatalogEntry("pack1", "Coins", Managed.UNMANAGED) };
	}

	@Override
	public void itemPurchaseSuccess(String sku) {
		paidSku = sku;
	}

	@Override
	public void itemPurchaseFailed() {
		purchaseFailed = true;
	}

	@Override
	public void currencyReceived(int amount) {
	}

	@Override
	public void showReward(int day) {
		rewardDay = day;
	}

	@Override
	public void onSignInSucceeded() {
	}

	@Override
	public void onSignInFailed() {
	}
}
