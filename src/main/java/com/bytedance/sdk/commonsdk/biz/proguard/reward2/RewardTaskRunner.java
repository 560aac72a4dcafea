/*
 * Fallback that RewardVideoLauncher.run passes; it reruns RewardHolder.rewardHandler, which spends
 * another count on a retry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class RewardTaskRunner implements FallbackRunnable {
    @Override
    public void run() {
        RewardHolder.rewardHandler.run();
    }

    public RewardTaskRunner(RewardVideoLauncher launcher) {}
}
