/*
 * Fallback that RewardAdLauncher.run passes to the ad request; it reruns
 * RewardSessionHolder.rewardHandler, which spends another count on a retry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

/**
* 用于控制激励任务的任务，触发后激励任务发起
 */
public class RewardRetryTask implements FallbackRunnable {
    @Override
    public void run() {
        RewardSessionHolder.rewardHandler.run();
    }

    public RewardRetryTask(RewardAdLauncher launcher) {}
}
