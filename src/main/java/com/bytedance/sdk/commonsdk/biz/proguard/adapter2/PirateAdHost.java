package com.bytedance.sdk.commonsdk.biz.proguard.adapter2;

import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdError;
import com.bytedance.sdk.commonsdk.biz.proguard.admodel.AdInfo;

/**
 * Lifecycle callbacks for one ad. Only onPrepare and onStart also receive an error value.
 */
public interface PirateAdHost {
    void onPrepare(AdInfo adInfo, AdError adError);

    void onShow(AdInfo adInfo);

    void onClose(AdInfo adInfo);

    void onStart(AdInfo adInfo, AdError adError);

    void onDismiss(AdInfo adInfo);

    void onError(AdInfo adInfo);
}
