package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Events of one reward video as the controllers see them (RewardAdListener forwards the network
 * events here after its statistics).
 */
public interface RewardVideoListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError2 adError);

    void onAdShown(AdInfo2 adInfo);

    void onAdShowFailed(AdError2 adError);

    void onAdClicked();

    void onAdClosed(long duration);

    void onAdReward(long duration);

    void onAdPlayComplete();

    void onAdPlayError();
}
