package com.garlevel.util;

import com.garlevel.rewards.RewardCallBack;

/** The smallest game activity: records the day that the reward engine hands it. */
public class TestGameActivity extends GameActivity implements RewardCallBack {

	public int rewardDay = -1;

	@Override
	public void startApp() {
	}

	@Override
	public CatalogEntry[] initCatalog() {
		return null;
	}

	@Override
	public void itemPurchaseSuccess(String sku) {
	}

	@Override
	public void itemPurchaseFailed() {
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
