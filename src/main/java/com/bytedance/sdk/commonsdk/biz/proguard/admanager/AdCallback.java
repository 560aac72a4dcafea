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

    default void onAdShown() {
    }

    default void onAdShow(WzAdInfo adInfo) {
    }

    default void onAdShow(long showTime) {
    }

    default void onShow(long showTime) {
    }

    default void onShowTime(long showTime) {
    }

    default void onAdInfo(WzAdInfo adInfo) {
    }

    default void onAdReady(WzAdInfo adInfo) {
    }

    default void onAdStart() {
    }

    default void onAdProgress(long progress) {
    }

    default void onAdComplete() {
    }

    default void onVideoComplete() {
    }

    default void onVideoPlayComplete() {
    }

    default void onVideoError(WZAdError error) {
    }

    default void onError(WZAdError error) {
    }

    default void onAdError(WZAdError error) {
    }

    default void onAdFail(WZAdError error) {
    }

    default void onShowError(WZAdError error) {
    }

    default void onAdSkip() {
    }

    default void onAdClose() {
    }

    default void onAdClose(long closeTime) {
    }
}
