package com.bytedance.sdk.commonsdk.biz.proguard.splash2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Interstitial events. Callers call the onInterstitial* names; each default hands the event on
 * to the other names implementers override for the same event, so an override under any of them
 * hears it.
 */
public interface AdInteractionListener {

    default void onInterstitialLoaded() {
        onAdClosed();
    }

    default void onInterstitialLoadFailed(AdError2 error) {
        onAdLoadFailed(error);
    }

    default void onInterstitialShown(AdInfo2 adInfo) {
        onAdRendered(adInfo);
    }

    default void onInterstitialShowFailed(AdError2 error) {
        onAdError(error);
    }

    default void onInterstitialClicked() {
        onAdComplete();
    }

    default void onInterstitialClosed() {
        onAdClicked();
    }

    default void onInterstitialComplete() {
        onAdStart();
    }

    default void onSkip() {
    }

    /** Names the network adapters call; they hand over to the onInterstitial* names. */
    default void onAdShowed(AdInfo2 adInfo) {
        onInterstitialShown(adInfo);
    }

    default void onLoadError(AdError2 error) {
        onInterstitialLoadFailed(error);
    }

    default void onShowError(AdError2 error) {
        onInterstitialShowFailed(error);
    }

    default void onAdLoadFailed(AdError2 error) {
        onAdLoaded(error);
    }

    /** Load failure. */
    default void onAdLoaded(AdError2 error) {
    }

    default void onAdLoaded(AdInfo2 adInfo) {
    }

    default void onAdRendered(AdInfo2 adInfo) {
        onAdError(adInfo);
    }

    /** Shown, with the shown ad. */
    default void onAdError(AdInfo2 adInfo) {
    }

    default void onAdError(AdError2 error) {
        onAdRendered(error);
    }

    /** Show failure. */
    default void onAdRendered(AdError2 error) {
    }

    /** Video complete. */
    default void onAdStart() {
    }

    /** Clicked. */
    default void onAdComplete() {
    }

    /** Closed. */
    default void onAdClicked() {
    }

    /** Loaded. */
    default void onAdClosed() {
    }
}
