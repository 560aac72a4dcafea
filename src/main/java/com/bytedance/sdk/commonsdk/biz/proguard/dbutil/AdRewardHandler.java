/*
 * Forwards each result, cast to AdInfo2, to the listener held in EventRegistry.listeners.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

import app.ad.model.AdInfo2;

public final class AdRewardHandler implements ResultCallback {
    @Override
    public void onResult(Object obj) {
        EventRegistry.listeners.onResult((AdInfo2) obj);
    }
}
