package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * Runs when an ad request fails or cannot be sent.
 */
public interface FallbackRunnable {
    void run();
}
