/*
 * ResultCallback that runs the wrapped ErrorCallback, when one was given, on every result. The
 * CashierPurchaseHelper constructor argument is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ErrorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public class PurchaseSuccessCallback implements ResultCallback {
    public final ErrorCallback callback;

    public PurchaseSuccessCallback(CashierPurchaseHelper cashierPurchaseHelper,
            ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // The cast throws ClassCastException unless the result is an Integer or null, so callers
        // must deliver integer results.
        Integer resultInt = (Integer) result;
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
