/*
 * Used for retries, it forwards the retried ad-config result through VideoPlayTask's owner to
 * playCallback.onVideoReady, casting it to AdInfo2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import app.ad.model.AdInfo2;

public class RewardSuccessListener implements ResultCallback {
    public final VideoPlayTask owner;

    public RewardSuccessListener(VideoPlayTask task) {
        owner = task;
    }

    @Override
    public void onResult(Object value) {
        AdInfo2 info = (AdInfo2) value;
        owner.owner.playCallback.onVideoReady(info);
    }
}
