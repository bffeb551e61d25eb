/*
 * Models a purchase that can happen only once, tied to one toggle control. prepareUI decides
 * whether the item is already owned, using the premium flag, the Facebook-like state or a stored
 * "true" under its unique key, and enables the toggle if it is. actionOccured then either triggers
 * a Facebook like, or spends prize coins through the layer, stores the purchase and notifies the
 * layer. An ad-free item that is not also a Facebook-like item does nothing on events.
 */
package com.garlevel.inventrylayer;

import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class OneTimePurchaseItem extends InventryItem {

	private int toggleControlId;
	private boolean isAlreadyPurchased = false;
	private boolean isFaceBookLikeItem = false;
	private boolean isAdFreeItem = false;

	public int getToggleControlId() {
		return toggleControlId;
	}

	public int getPrize() {
		return prize;
	}

	public void setFaceBookLikeItem(boolean isFaceBookLikeItem) {
		this.isFaceBookLikeItem = isFaceBookLikeItem;
	}

	public void setAdFreeItem(boolean isAdFreeItem) {
		this.isAdFreeItem = isAdFreeItem;
	}

	private int prize;

	public OneTimePurchaseItem(int id, int toggleControlId, int prize) {
		super(id);
		this.toggleControlId = toggleControlId;
		this.prize = prize;
	}

	public boolean isAlreadyPurchased() {
		return isAlreadyPurchased;
	}

	public void setAlreadyPurchased(boolean isAlreadyPurchased) {
		this.isAlreadyPurchased = isAlreadyPurchased;
	}

	@Override
	public int[] getEventControlsList() {
		return new int[] { toggleControlId };
	}

	public boolean chkConnFb() {
		if (GameActivity.getInstance().doFaceBookLike()) {
			return true;
		}
		return false;
	}

	@Override
	public void actionOccured(int event) {
		// Both the stored value and the in-memory flag block a repeat, so a purchase saved in
		// GlobalStorage stays final even before prepareUI has run.
		String value = (String) GlobalStorage.getInstance()
				.getValue(
						OneTimePurchaseItem.this.getUniqueKey());
		if ((value != null && value.equals("true") || isAlreadyPurchased)) {
			return;
		}
		if (isFaceBookLikeItem && chkConnFb()) {
			GameActivity.getInstance().doFaceBookLike();
			((ToggleIconControl) Util.findControl(getContainer(),
					toggleControlId)).setDisabled(false);
		} else if (!isAdFreeItem) {
			// Money is checked before the flag is set. A Facebook-like item that reaches here
			// returns without spending, and only plain items report missing money. Example: with
			// 120 coins and a prize of 100, 100 is spent, the key is stored as "true" and the
			// toggle is enabled.
			if (getLayer().getCurrentUserMoney() >= prize) {
				if (!isFaceBookLikeItem) {
					isAlreadyPurchased = true;
				} else {
					return;
				}
				getLayer().moneySpent(prize);
				((ToggleIconControl) Util.findControl(getContainer(),
						toggleControlId)).setDisabled(false);
				GlobalStorage.getInstance().addValue(
						OneTimePurchaseItem.this.getUniqueKey(), "true");
				getLayer().itemPurchaseSuccess(event);

				if (isPurchaseSuccessNotification()) {
					getLayer().itemPurchaseSuccessCallBack();
				}
			} else {
				if (!isFaceBookLikeItem) {
					getLayer().notEnoughMoneyCallBack();
				}
			}
		}
	}

	@Override
	public String getUniqueKey() {
		return "OneTimePurchaseItem:" + getId();
	}

	@Override
	public void prepareUI() {
		if (isAdFreeItem) {
			isAlreadyPurchased = GameActivity.premiumVesion;
		} else if (isFaceBookLikeItem) {
			isAlreadyPurchased = GameActivity.getInstance().isFBLiked();
		} else {
			String value = (String) GlobalStorage.getInstance().getValue(getUniqueKey());
			isAlreadyPurchased = value != null && value.equals("true");
		}
		if (isAlreadyPurchased) {
			((ToggleIconControl) Util.findControl(getContainer(), toggleControlId)).setDisabled(false);
		}
	}
	
}
