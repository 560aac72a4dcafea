package com.bytedance.sdk.commonsdk.biz.proguard.admanager;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Listener for one ad request (splash, reward, full-screen, interstitial, banner or feed). Each
 * event has an empty default, so a caller overrides only those its ad type sends.
 */
public interface AdCallback {
    default void onAdLoaded() {
    }

    default void onAdShown(WzAdInfo adInfo) {
    }

    default void onReward(long step) {
    }

    default void onAdShowFailed(WZAdError error) {
    }

    default void onAdPlayError() {
    }

    default void onAdLoadFailed(WZAdError error) {
    }

    default void onAdDismissed() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed(long closeTime) {
    }

    default void onSplashReset() {
    }

    default void onSplashShown(WzAdInfo adInfo) {
    }

    default void onSplashLoadFailed(WZAdError error) {
    }

    default void onSplashShowFailed(WZAdError error) {
    }

    default void onSplashTick(long millisUntilFinished) {
    }

    default void onSplashClosed(long millisUntilFinished) {
    }

    default void onSplashSkip() {
    }
}
