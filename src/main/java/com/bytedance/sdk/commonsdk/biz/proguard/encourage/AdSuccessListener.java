/*
 * Forwards a successful ad-config result to the owning ad's playCallback.onVideoReady, casting it
 * to AdInfo2; a null result reaches onVideoReady as null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import app.ad.model.AdInfo2;

public class AdSuccessListener implements ResultCallback {
    public final EncourageVideoAd owner;

    public AdSuccessListener(EncourageVideoAd adInfo2) {
        owner = adInfo2;
    }

    @Override
    public void onResult(Object value) {
        AdInfo2 info = (AdInfo2) value;
        owner.playCallback.onVideoReady(info);
    }
}
