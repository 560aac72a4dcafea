package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;

/**
 * Turns a failure into a FallbackRunnable. Running it only calls the delegate's onFail.
 */
public class AdFailForwarder implements FallbackRunnable {
    public final LoadCallback delegate;

    public AdFailForwarder(DialogHandler creator, LoadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        this.delegate.onFail();
    }
}
