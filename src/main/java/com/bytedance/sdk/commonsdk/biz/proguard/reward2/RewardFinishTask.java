/*
 * Fallback that reruns RewardHolder.rewardHandler, by default a RewardVideoLauncher, which spends
 * one more reward count.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

/**
* 触发后重新发起激励视频请求
 */
public final class RewardFinishTask implements FallbackRunnable {
    @Override
    public void run() {
        RewardHolder.rewardHandler.run();
    }
}
