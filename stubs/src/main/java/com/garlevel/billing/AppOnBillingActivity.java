package com.garlevel.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the in-app billing service (an outside store). There is no store here: every
 * purchase ends unpaid, reported on the main thread through itemPurchaseFailed(). The catalogue
 * order of initCatalog() gives each SKU its index.
 */
public abstract class AppOnBillingActivity extends Activity {

	/** Set only by a test of this package (src/test/java): the purchase is paid. */
	static boolean paid;

	public enum Managed {
		MANAGED, UNMANAGED
	}

	public static class CatalogEntry {
		public String sku;
		public String name;
		public Managed managed;

		public CatalogEntry(String sku, String name, Managed managed) {
			this.sku = sku;
			this.name = name;
			this.managed = managed;
		}
	}

	public abstract CatalogEntry[] initCatalog();

	public abstract void itemPurchaseSuccess(String sku);

	public abstract void itemPurchaseFailed();

	public abstract void currencyReceived(int amount);

	public void doPurchase(final int index) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paid) {
					itemPurchaseSuccess(initCatalog()[index].sku);
				} else {
					itemPurchaseFailed();
				}
			}
		});
	}

	public int getSKUIndex(String sku) {
		CatalogEntry[] catalog = initCatalog();
		for (int i = 0; i < catalog.length; i++) {
			if (catalog[i].sku.equals(sku)) {
				return i;
			}
		}
		return -1;
	}
}
