package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskResultCallback;

import reader.core.base.ad.model.info.AdInfo;

public class RewardDataForwarder implements TaskResultCallback {
    @Override
    public void onResult(Object data) {
        RewardHolder.rewardHandler.onResult((AdInfo) data);
    }

    /**
     * The launcher argument is unused. Results always go to RewardHolder.rewardHandler, whichever
     * launcher created this forwarder.
     */
    public RewardDataForwarder(RewardVideoLauncher launcher) {}
}
