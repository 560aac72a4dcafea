package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskResultCallback;

import app.ad.model.AdInfo2;

public class RewardDataRelay implements TaskResultCallback {
    @Override
    public void onResult(Object data) {
        RewardSessionHolder.rewardHandler.onResult((AdInfo2) data);
    }

    /**
     * The launcher argument is unused. Results always go to RewardSessionHolder.rewardHandler,
     * whichever launcher created this relay.
     */
    public RewardDataRelay(RewardAdLauncher launcher) {}
}
