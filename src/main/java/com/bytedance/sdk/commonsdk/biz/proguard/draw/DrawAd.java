package com.bytedance.sdk.commonsdk.biz.proguard.draw;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.PirateAdHost;

/**
 * A draw (full-screen video feed) ad loader of one network. The loaded ads reach the
 * DrawAdListener given to setLoadCallback; per-source events reach the PirateAdHost.
 */
public interface DrawAd {

    /** Info of the best ad ready now, or null. */
    AdInfo2 createAdInfo();

    void setAdListener(PirateAdHost listener);

    void setViewSize(int width, int height);

    void setLoadCallback(DrawAdListener callback);

    void setTimeout(int timeOutInMills);

    void load();

    boolean isReady();

    boolean isLoaded();

    void destroy();
}
