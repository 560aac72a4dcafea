/*
 * A result callback that casts each result to AdInfo2 and passes it to
 * SecondaryEventRegistry.listeners. A result of any other type fails the cast with
 * ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public class RegistryEventForwarder implements ResultCallback {

    @Override
    public void onResult(Object event) {
        final AdInfo2 data = (AdInfo2) event;
        SecondaryEventRegistry.listeners.onEvent(data);
    }

    public RegistryEventForwarder(RewardVideoCallback callback) {}

}
