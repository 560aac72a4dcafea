package com.bytedance.sdk.commonsdk.biz.proguard.draw;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;

import java.util.List;

/**
 * Result of one draw-ad load: the loaded ads, or the error that ended the load.
 */
public interface DrawAdListener {

    void onDrawAdsLoaded(List<NativeDrawAdContract> ads);

    void onError(AdError2 error);
}
