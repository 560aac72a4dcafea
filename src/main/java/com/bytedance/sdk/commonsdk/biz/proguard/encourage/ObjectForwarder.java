/*
 * Adapts a ResultCallback straight to an EncourageVideoAd's play callback. Each result is cast to
 * AdInfo2 and handed to onPlay, so any other object type throws ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public class ObjectForwarder implements ResultCallback {
    public final EncourageVideoAd callbackHolder;

    @Override
    public void onResult(Object obj) {
        callbackHolder.playCallback.onPlay((AdInfo2) obj);
    }

    public ObjectForwarder(EncourageVideoAd host) {
        this.callbackHolder = host;
    }
}
