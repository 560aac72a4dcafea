/*
 * Adapts a ResultCallback to an ApiResultCallback by casting each result to AdInfo2 and passing it
 * to onSuccess.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;

public class AdObjectForwarder implements ResultCallback {
    public final ApiResultCallback ad;

    public AdObjectForwarder(DialogHandler dialogHandler, ApiResultCallback ad) {
        this.ad = ad;
    }

    @Override
    public void onResult(Object o) {
        // Input that is not an AdInfo2 throws ClassCastException here.
        AdInfo2 adInfo = (AdInfo2) o;
        this.ad.onSuccess(adInfo);
    }

}
