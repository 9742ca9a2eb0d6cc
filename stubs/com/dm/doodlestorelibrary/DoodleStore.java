// Stand-in for the store library (no billing service can be had here). It answers unpaid: buy only
// leaves the purchase pending, so nothing is bought. Only a test's own call to
// approvePendingPurchaseForTest completes the pending purchase, by calling that Goods'
// onPurchaseSuccess. The license key is taken as given and not used: no purchase is reported
// here but one a test approved.
package com.dm.doodlestorelibrary;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public class DoodleStore {
	private static DoodleStore current;
	private final Goods[] goods;
	private Goods pending;

	public DoodleStore(String licenseKey, Goods[] goods) {
		this.goods = goods;
	}

	public void onCreate(Activity activity) {
		current = this;
	}

	public void buy(Goods item) {
		for (Goods g : goods) {
			if (g == item)
				pending = item;
		}
	}

	public void onResume() {
	}

	public void onDestroy() {
		pending = null;
		if (current == this)
			current = null;
	}

	/** A test's own call: the payment for the pending purchase went through. Returns whether one was pending. */
	public static boolean approvePendingPurchaseForTest() {
		if (current == null || current.pending == null)
			return false;
		Goods item = current.pending;
		current.pending = null;
		item.onPurchaseSuccess(new Purchase());
		return true;
	}
}
