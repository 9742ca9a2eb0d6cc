/*
 * Links a store product to a hint count: a successful purchase passes that count to the hosting
 * GameRunActivity.
 */
package com.teldebex.game;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.Goods;

public class CustomGoods extends Goods {

    private Activity mainActivity;
    private int increment;
    private boolean adFree;

    public CustomGoods(Activity activity, String productId,  int inc, boolean adFree) {
        super(productId);
        mainActivity = activity;
        increment = inc;
        this.adFree = adFree;
    }

    public static void Verify(Purchase purchase) {

    }

    /**
     * The activity given to the constructor must be a GameRunActivity, or this cast throws.
     */
    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        ((GameRunActivity) mainActivity).send_AddHintByPurchase_msg(increment);
    }

}
