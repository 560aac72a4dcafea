/*
 * Routes each result, cast to AdInfo2, to EventRegistry.listeners rather than to
 * SecondaryEventRegistry. The constructor's argument is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public class SecondaryEventForwarder implements ResultCallback {

    @Override
    public void onResult(Object event) {
        final AdInfo2 data = (AdInfo2) event;
        EventRegistry.listeners.onEvent(data);
    }

    public SecondaryEventForwarder(EncourageVideoCallback callback) {}

}
