package com.bytedance.sdk.commonsdk.biz.proguard.adsource;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/** How each ad source of a slot fares: attempts, bids and loads, filled or failed. */
public interface AdSourceStatusListener {
    void onAdSourceBiddingAttempt(AdInfo2 info);

    void onAdSourceBiddingFilled(AdInfo2 info);

    void onAdSourceBiddingFail(AdInfo2 info, AdError2 adError);

    void onAdSourceAttempt(AdInfo2 info);

    void onAdSourceLoadFilled(AdInfo2 info);

    void onAdSourceLoadFail(AdInfo2 info, AdError2 adError);
}
