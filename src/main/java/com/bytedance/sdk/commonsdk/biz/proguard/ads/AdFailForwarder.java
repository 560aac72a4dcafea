package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;

/**
 * Turns a failure into a FallbackRunnable. Running it only calls the delegate's onFail.
 */
public class AdFailForwarder implements FallbackRunnable {
    public final ApiResultCallback delegate;

    public AdFailForwarder(DialogHandler creator, ApiResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        this.delegate.onFail();
    }
}
