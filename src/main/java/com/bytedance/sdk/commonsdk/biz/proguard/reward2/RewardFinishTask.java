package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskAction;

/**
* 触发后重新发起激励视频请求
 */
public final class RewardFinishTask implements TaskAction {
    @Override
    public void run() {
        // Goes to RewardHolder's handler, unlike RewardCancelTask, which uses RewardSessionHolder.
        RewardHolder.rewardHandler.run();
    }
}
