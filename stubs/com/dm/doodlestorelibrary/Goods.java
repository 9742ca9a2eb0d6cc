// Stand-in for the store library's product (no billing service can be had here): a product id,
// and onPurchaseSuccess, which the DoodleStore stand-in calls only for a purchase a test approved.
package com.dm.doodlestorelibrary;

import com.android.billingclient.api.Purchase;

public class Goods {
	private final String sku;

	public Goods(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void onPurchaseSuccess(Purchase purchase) {
	}
}
