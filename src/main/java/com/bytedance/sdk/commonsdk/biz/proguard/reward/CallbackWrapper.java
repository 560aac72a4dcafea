/*
 * Adapts a ResultCallback to a Callback2. A null result or an empty reply becomes onError with an
 * empty message, and a non-null AdResult becomes onSuccess. With a null Callback2, every outcome
 * is a no-op.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public class CallbackWrapper implements ResultCallback {
    public final Callback2 callback;

    public CallbackWrapper(RewardManager manager, Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // A non-null result that is not an AdResult throws ClassCastException here, before the
        // null check.
        AdResult check = (AdResult) result;
        if (check == null) {
            if (callback != null) {
                callback.onError("");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(check);
        }
    }

    @Override
    public void onEmpty() {
        if (callback != null) {
            callback.onError("");
        }
    }
}
