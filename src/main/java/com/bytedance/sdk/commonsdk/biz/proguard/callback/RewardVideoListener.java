package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Events of one reward video as the controllers see them (RewardAdListener forwards the network
 * events here after its statistics). Callers call the onRewardVideo* names (and onRewardVerify);
 * each default hands the event on to the other names implementers override for the same event,
 * so an override under any of them hears it.
 */
public interface RewardVideoListener {

    default void onRewardVideoLoaded() {
        onAdLoaded();
    }

    default void onRewardVideoLoadFailed(AdError2 adError) {
        onAdLoadFailed(adError);
    }

    default void onRewardVideoShown(AdInfo2 adInfo) {
        onAdShown(adInfo);
    }

    default void onRewardVideoShowFailed(AdError2 adError) {
        onAdShowFailed(adError);
    }

    default void onRewardVideoClicked() {
        onAdClicked();
    }

    default void onRewardVideoClosed(long duration) {
        onAdClosed(duration);
    }

    default void onRewardVerify(long duration) {
        onAdReward(duration);
    }

    default void onRewardVideoComplete() {
        onAdPlayComplete();
    }

    default void onRewardVideoPlayError() {
        onAdPlayError();
    }

    default void onAdLoaded() {
        onRewardCached();
    }

    default void onRewardCached() {
    }

    default void onAdLoadFailed(AdError2 adError) {
        onRewardError(adError);
    }

    default void onRewardError(AdError2 adError) {
    }

    default void onAdShown(AdInfo2 adInfo) {
        onAdLoaded(adInfo);
    }

    default void onAdLoaded(AdInfo2 adInfo) {
        onRewardLoaded(adInfo);
    }

    default void onRewardLoaded(AdInfo2 adInfo) {
        onAdComplete(adInfo);
        onAdShown();
    }

    default void onAdComplete(AdInfo2 adInfo) {
    }

    default void onAdShown() {
    }

    default void onAdShowFailed(AdError2 adError) {
        onRewardShowError(adError);
    }

    default void onRewardShowError(AdError2 adError) {
        onAdError(adError);
    }

    default void onAdError(AdError2 adError) {
        onRewardFailed(adError);
    }

    default void onRewardFailed(AdError2 adError) {
    }

    default void onAdClicked() {
        onRewardClicked();
    }

    default void onRewardClicked() {
    }

    default void onAdClosed(long duration) {
        onRewardFinished(duration);
    }

    default void onRewardFinished(long duration) {
        onAdTick(duration);
    }

    default void onAdTick(long duration) {
        onRewardPlayed(duration);
    }

    default void onRewardPlayed(long duration) {
    }

    default void onAdReward(long duration) {
        onAdProgress(duration);
    }

    default void onAdProgress(long duration) {
    }

    default void onAdPlayComplete() {
        onAdComplete();
    }

    default void onAdComplete() {
    }

    default void onAdPlayError() {
        onAdClosed();
    }

    default void onAdClosed() {
        onRewardClose();
    }

    default void onRewardClose() {
    }

    /** Frequency-filtered play: the video was not shown; the time filtered so far. */
    default void onPlayFailed(long frequencyFilteredTime) {
    }

    default void onAdSkipped() {
        onSkip();
    }

    default void onSkip() {
        onRewardSkip();
    }

    default void onRewardSkip() {
    }
}
