package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskResultCallback;

import reader.core.base.ad.model.info.AdInfo;

public class RewardDataRelay implements TaskResultCallback {
    @Override
    public void onResult(Object data) {
        RewardSessionHolder.rewardHandler.onResult((AdInfo) data);
    }

    /**
     * The launcher argument is unused. Results always go to RewardSessionHolder.rewardHandler,
     * whichever launcher created this relay.
     */
    public RewardDataRelay(RewardAdLauncher launcher) {}
}
