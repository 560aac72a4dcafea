package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import app.ad.model.AdInfo2;

/**
 * Passes the result to RewardHolder's handler. A result that is not an AdInfo2 throws on the cast.
 */
public final class RewardSuccessForwarder implements ResultCallback {
    @Override
    public void onResult(Object data) {
        RewardHolder.rewardHandler.onResult((AdInfo2) data);
    }
}
