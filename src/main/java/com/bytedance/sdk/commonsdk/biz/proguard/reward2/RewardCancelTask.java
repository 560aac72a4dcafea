/*
 * Fallback that reruns RewardSessionHolder.rewardHandler, by default a RewardAdLauncher, which
 * spends one more reward count.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

/**
* 触发后重新发起激励视频请求
 */
public final class RewardCancelTask implements FallbackRunnable {
    @Override
    public void run() {
        RewardSessionHolder.rewardHandler.run();
    }
}
