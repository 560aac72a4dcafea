package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskResultCallback;

import reader.core.base.ad.model.info.AdInfo;

/**
 * Passes the result to RewardHolder's handler. A result that is not an AdInfo throws on the cast.
 */
public final class RewardSuccessForwarder implements TaskResultCallback {
    @Override
    public void onResult(Object data) {
        RewardHolder.rewardHandler.onResult((AdInfo) data);
    }
}
