package com.bytedance.sdk.commonsdk.biz.proguard.adapter2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Loader for a single ad. isReady and isLoaded are separate checks, and getHost exposes its
 * AdInfo2.
 */
public interface AdLoader {
    boolean isReady();

    AdInfo2 getHost();

    void destroy();

    boolean isLoaded();

    void load();
}
