package com.bytedance.sdk.commonsdk.biz.proguard.AdEvents;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/** What happens to a video ad in the novel: start, show, click, skip, close, play and errors. */
public interface AdEventListener {
    void onAdShow(AdInfo2 adInfo);

    void onAdStart();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdError(AdError2 error);

    void onPlayError(AdError2 error);

    void onPlayEnd();

    void onPlayReward();
}
