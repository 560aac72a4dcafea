/*
 * Fallback task, passed by RewardVideoCallback to requestTtsRewardAd, that calls onRequest on the
 * listener held in SecondaryEventRegistry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class AdRewardRunnable implements FallbackRunnable {

    public AdRewardRunnable(RewardVideoCallback rewardVideoCallback) {
    }

    @Override
    public void run() {
        SecondaryEventRegistry.listeners.onRequest();
    }
}
