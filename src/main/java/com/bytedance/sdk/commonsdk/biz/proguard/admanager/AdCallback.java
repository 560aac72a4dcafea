package com.bytedance.sdk.commonsdk.biz.proguard.admanager;

import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

/**
 * Listener for one ad request (splash, reward, full-screen, interstitial, banner or feed). Each
 * event has a default (empty, or passing it on to the name the facade's callers hear), so a caller
 * overrides only those its ad type sends.
 */
public interface AdCallback {
    default void onAdLoaded() {
    }

    default void onAdShown(WzAdInfo adInfo) {
    }

    default void onReward(long step) {
    }

    /** Passed on to onShowError, the name the facade's callers hear. */
    default void onAdShowFailed(WZAdError error) {
        onShowError(error);
    }

    default void onAdPlayError() {
    }

    /** Passed on to onError, the name the facade's callers hear. */
    default void onAdLoadFailed(WZAdError error) {
        onError(error);
    }

    /** The ad manager's name for a failed load; passed on to onAdLoadFailed. */
    default void onLoadFailed(WZAdError error) {
        onAdLoadFailed(error);
    }

    /** The ad manager's name for a failed show; passed on to onAdShowFailed. */
    default void onShowFailed(WZAdError error) {
        onAdShowFailed(error);
    }

    /** The ad manager's name for a playback error; passed on to onAdPlayError. */
    default void onPlayError() {
        onAdPlayError();
    }

    default void onAdDismissed() {
    }

    default void onAdClicked() {
    }

    /** Passed on to onAdClose, the name the facade's callers hear. */
    default void onAdClosed(long closeTime) {
        onAdClose();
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

    /** The ad manager's name for a shown ad (QuickManager's wrappers hear it); passed on to onAdShown. */
    default void onAdInfo(WzAdInfo adInfo) {
        onAdShown(adInfo);
    }

    default void onAdReady(WzAdInfo adInfo) {
    }

    default void onAdStart() {
    }

    default void onAdProgress(long progress) {
    }

    default void onAdComplete() {
    }

    /** The ad manager's name for the end of a video; passed on to onVideoPlayComplete. */
    default void onVideoComplete() {
        onVideoPlayComplete();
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
