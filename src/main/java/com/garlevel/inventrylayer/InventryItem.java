package com.garlevel.inventrylayer;

import com.garlevel.miniframework.ScrollableContainer;

/**
 * One entry of an inventory layer, reacting to the events of its controls.
 */
public abstract class InventryItem {

	private int id;
	/**
	 * Set by the layer that lists this item.
	 */
	InventryLayer layer;

	public InventryItem(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	protected InventryLayer getLayer() {
		return layer;
	}

	protected ScrollableContainer getContainer() {
		return layer.getContainer();
	}

	protected boolean isPurchaseSuccessNotification() {
		return layer.isPurchaseSuccessNotification();
	}

	public abstract int[] getEventControlsList();

	public abstract void actionOccured(int event);

	public abstract String getUniqueKey();

	public abstract void prepareUI();
}
