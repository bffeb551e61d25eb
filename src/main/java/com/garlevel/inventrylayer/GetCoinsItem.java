/*
 * Represents an inventory entry tied to one control whose only action is opening the game
 * activity's offer wall. Its flags are set after construction, and prepareUI does nothing.
 */
package com.garlevel.inventrylayer;

import com.garlevel.util.GameActivity;

public class GetCoinsItem extends InventryItem {

	private int controlId;
	private boolean isBuyCointItem = false;
	private boolean isTapJoyItem = false;

	public GetCoinsItem(int id, int controlId, int itemIndex) {
		super(id);
		this.controlId = controlId;
		this.itemIndex = itemIndex;
	}

	private int itemIndex;

	@Override
	public int[] getEventControlsList() {
		return new int[] { controlId };
	}

	public boolean isBuyCointItem() {
		return isBuyCointItem;
	}

	public boolean isTapJoyItem() {
		return isTapJoyItem;
	}
	
	public void setBuyCointItem(boolean isBuyCointItem) {
		this.isBuyCointItem = isBuyCointItem;
	}

	public void setTapJoyItem(boolean isTapJoyItem) {
		this.isTapJoyItem = isTapJoyItem;
	}

	@Override
	public void actionOccured(int event) {
		// All three conditions must hold, so an item built with any index other than -1 ignores
		// events even when it is flagged as a TapJoy item.
		if (!isBuyCointItem && itemIndex == -1 && isTapJoyItem) {
			GameActivity.getInstance().showOfferWall();
		}
	}

	@Override
	public String getUniqueKey() {
		return "BuyCoinsItem" + getId();
	}

	@Override
	public void prepareUI() {

	}

}
