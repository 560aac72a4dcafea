package com.bytedance.sdk.commonsdk.biz.proguard.adapter2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Loader for a single ad. isReady and isLoaded are separate checks, and getHost exposes its
 * AdInfo2.
 */
public interface AdLoader {
    boolean isReady();

    /** The ad this loader holds; callers call getHost, implementers may answer under any name. */
    default AdInfo2 getHost() {
        return getAdResult();
    }

    default AdInfo2 getAdInfo() {
        return getHost();
    }

    default AdInfo2 getAdResult() {
        return getBestBid();
    }

    default AdInfo2 getBestBid() {
        return null;
    }

    void destroy();

    boolean isLoaded();

    void load();
}
