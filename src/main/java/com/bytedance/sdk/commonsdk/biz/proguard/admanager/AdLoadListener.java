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

    /**
     * The mixed-ad manager's name for a show starting; it reaches onAdShow(int).
     */
    default void onAdStart(int adType) {
        onAdShow(adType);
    }

    /**
     * The mixed-ad manager's name for an ad ending; it reaches onAdClose(int).
     */
    default void onAdClosed(int adType) {
        onAdClose(adType);
    }
}
