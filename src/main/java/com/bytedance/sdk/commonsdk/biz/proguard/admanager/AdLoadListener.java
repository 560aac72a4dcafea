package com.bytedance.sdk.commonsdk.biz.proguard.admanager;

import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Listener for a mixed ad run (reward, full-screen and interstitial ads shown in turn). The int is
 * the type of the ad the event belongs to.
 */
public interface AdLoadListener {
    default void onAdLoaded(int adType, WzAdInfo adInfo) {
    }

    default void onAdShow(int adType) {
    }

    default void onAdShow(int adType, WzAdInfo adInfo) {
    }

    default void onAdClick(int adType) {
    }

    default void onAdReward(int adType) {
    }

    default void onAdClose(int adType) {
    }

    default void onAdFailed(int adType, String msg) {
    }
}
