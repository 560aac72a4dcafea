package com.bytedance.sdk.commonsdk.biz.proguard.adapter2;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdInfo;

/**
 * Loader for a single ad. isReady and isLoaded are separate checks, and getHost exposes its
 * AdInfo.
 */
public interface AdLoader {
    boolean isReady();

    AdInfo getHost();

    void destroy();

    boolean isLoaded();

    void load();
}
