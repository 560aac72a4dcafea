/*
 * Result callback that casts the data to AdInfo2 and passes it to RewardHolder.rewardHandler; null
 * passes through, while any other type throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import app.ad.model.AdInfo2;

public class RewardDataForwarder implements ResultCallback {
    @Override
    public void onResult(Object data) {
        RewardHolder.rewardHandler.onResult((AdInfo2) data);
    }

    public RewardDataForwarder(RewardVideoLauncher launcher) {}
}
