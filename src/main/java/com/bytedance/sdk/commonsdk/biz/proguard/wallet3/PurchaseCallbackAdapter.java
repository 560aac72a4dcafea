/*
 * Adapts a RequestCallback to an ErrorCallback: whatever result arrives is ignored and the wrapped
 * callback runs if it is non-null. CashierPurchaseHelper passes it as the request's failure
 * handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ErrorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;

public final class PurchaseCallbackAdapter implements RequestCallback {
    public final ErrorCallback callback;

    public PurchaseCallbackAdapter(ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
