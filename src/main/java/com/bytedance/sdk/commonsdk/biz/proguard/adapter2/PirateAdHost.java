/*
 * Callback set for an ad's lifecycle: each method receives the AdInfo2 involved, and onPrepare and
 * onStart also carry an AdError2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

public interface PirateAdHost {
    void onPrepare(AdInfo2 adInfo, AdError2 adError);

    void onShow(AdInfo2 adInfo);

    void onClose(AdInfo2 adInfo);

    void onStart(AdInfo2 adInfo, AdError2 adError);

    void onDismiss(AdInfo2 adInfo);

    void onError(AdInfo2 adInfo);
}
