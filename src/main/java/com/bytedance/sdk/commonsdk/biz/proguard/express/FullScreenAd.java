package com.bytedance.sdk.commonsdk.biz.proguard.express;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.PirateAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAdListener;

/**
 * The draw-ad loader as ExpressAdWrapper offers it (a DrawAd under its callers' names).
 */
public interface FullScreenAd {

    boolean isReady();

    AdInfo2 getAdResult();

    void setAdListener(DrawAdListener adListener);

    void sendEvent(PirateAdHost host);

    /** Passed on to the loader before load (NativeDrawPreloadAd passes its cache size). */
    void setTimeout(int timeout);

    void setSize(int width, int height);

    void destroy();

    boolean isLoaded();

    void load();
}
