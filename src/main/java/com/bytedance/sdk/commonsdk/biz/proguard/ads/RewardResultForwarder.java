/*
 * Adapts a repository result callback to an ApiResultCallback by casting the result to AdInfo2 and
 * passing it to onSuccess.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;

import app.ad.model.AdInfo2;

public class RewardResultForwarder implements ResultCallback {
    public final ApiResultCallback delegate;

    public RewardResultForwarder(DialogHandler handler, ApiResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        // A result that is not an AdInfo2 throws ClassCastException here.
        AdInfo2 adInfo = (AdInfo2) result;
        this.delegate.onSuccess(adInfo);
    }
}
