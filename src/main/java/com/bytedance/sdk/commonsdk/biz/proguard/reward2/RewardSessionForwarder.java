/*
 * Passes a result, cast to AdInfo2, to RewardSessionHolder.rewardHandler; null passes through,
 * while any other type throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import app.ad.model.AdInfo2;

public final class RewardSessionForwarder implements ResultCallback {
    @Override
    public void onResult(Object data) {
        RewardSessionHolder.rewardHandler.onResult((AdInfo2) data);
    }
}
