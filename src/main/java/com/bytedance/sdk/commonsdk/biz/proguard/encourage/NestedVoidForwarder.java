/*
 * When run, calls onComplete on the play callback of the VideoPlayTask's owner. It passes no data
 * along.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class NestedVoidForwarder implements FallbackRunnable {
    public final VideoPlayTask bridge;

    @Override
    public void run() {
        bridge.owner.playCallback.onComplete();
    }

    public NestedVoidForwarder(VideoPlayTask b) {
        this.bridge = b;
    }
}
