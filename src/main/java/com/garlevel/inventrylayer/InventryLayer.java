package com.garlevel.inventrylayer;

import com.garlevel.miniframework.ScrollableContainer;

/**
 * The screen that lists inventory items: it owns their container and the player's money.
 */
public interface InventryLayer {

	ScrollableContainer getContainer();

	int getCurrentUserMoney();

	void moneySpent(int money);

	void itemPurchaseSuccess(int event);

	void itemPurchaseSuccessCallBack();

	void notEnoughMoneyCallBack();

	boolean isPurchaseSuccessNotification();
}
