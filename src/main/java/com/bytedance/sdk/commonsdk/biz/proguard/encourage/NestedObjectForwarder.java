/*
 * Adapts a ResultCallback to the play callback reached through a VideoPlayTask's owner. Each
 * result is cast to AdInfo2 and passed to onPlay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.ResultCallback;

public class NestedObjectForwarder implements ResultCallback {
    public final VideoPlayTask bridge;

    @Override
    public void onResult(Object obj) {
        bridge.owner.playCallback.onPlay((AdInfo2) obj);
    }

    public NestedObjectForwarder(VideoPlayTask b) {
        this.bridge = b;
    }
}
