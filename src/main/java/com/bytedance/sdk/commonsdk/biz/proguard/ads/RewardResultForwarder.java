package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;

import app.ad.model.AdInfo2;

/**
 * Bridges a ResultCallback to an LoadCallback. The result must be an AdInfo2, or the cast
 * throws.
 */
public class RewardResultForwarder implements ResultCallback {
    public final LoadCallback delegate;

    public RewardResultForwarder(DialogHandler handler, LoadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        AdInfo2 adInfo = (AdInfo2) result;
        this.delegate.onSuccess(adInfo);
    }
}
