/*
 * Adapts a ResultCallback to an ErrorCallback, so that a failure reaches the wrapped callback as
 * an empty-string result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet3;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ErrorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public final class PayErrorForwarder implements ErrorCallback {
    public final ResultCallback callback;

    public PayErrorForwarder(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        // The callback is dereferenced without a null check, so it must be supplied non-null.
        callback.onResult("");
    }
}
