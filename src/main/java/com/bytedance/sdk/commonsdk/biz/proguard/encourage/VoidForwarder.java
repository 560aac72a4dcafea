/*
 * When run, calls onComplete on the play callback of the given EncourageVideoAd. The field is read
 * at each run, not captured at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class VoidForwarder implements FallbackRunnable {
    public final EncourageVideoAd callbackHolder;

    @Override
    public void run() {
        callbackHolder.playCallback.onComplete();
    }

    public VoidForwarder(EncourageVideoAd host) {
        this.callbackHolder = host;
    }
}
