package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Raw events a network reward ad (TopOn, GroMore) sends to its RewardAdListener: load done
 * (onAdShow), load failure (onAdFail), shown with its info (onAdInfoReady), show failure
 * (onAdError), clicks (onAdClick, then onAdReady), reward, close and play end/error.
 */
public interface AdEventListener {
    void onAdReady();

    void onAdShow();

    void onRewardVerify(long duration);

    void onAdClose(long duration);

    void onVideoComplete();

    void onVideoError();

    void onAdInfoReady(AdInfo2 adInfo);

    void onAdError(AdError2 adError);

    void onAdFail(AdError2 adError);

    void onAdClick(boolean isSkippedClick);
}
