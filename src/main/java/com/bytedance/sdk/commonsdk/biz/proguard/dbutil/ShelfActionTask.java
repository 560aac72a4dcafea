package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

/**
 * Task that hands control to the listener held by SecondaryEventRegistry, the same call
 * AdRewardRunnable makes.
 */
public final class ShelfActionTask implements FallbackRunnable {
    @Override
    public void run() {
        SecondaryEventRegistry.listeners.onRequest();
    }
}
