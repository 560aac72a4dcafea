package com.bytedance.sdk.commonsdk.biz.proguard.fullvideo;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Full-screen video events. Callers call the onFullVideo* names; each default hands the event on
 * to the other names implementers override for the same event, so an override under any of them
 * hears it.
 */
public interface FullVideoListener {

    default void onFullVideoLoaded() {
        onAdDismissed();
    }

    default void onFullVideoLoadFailed(AdError2 error) {
        onAdLoadFailed(error);
    }

    default void onFullVideoShown(AdInfo2 adInfo) {
        onAdLoaded(adInfo);
    }

    default void onFullVideoShowFailed(AdError2 error) {
        onAdShowFailed(error);
    }

    default void onFullVideoStart() {
        onAdVideoStart();
    }

    default void onFullVideoClicked() {
        onAdClicked();
    }

    default void onFullVideoComplete() {
        onAdVideoComplete();
    }

    /** The play ended without an error object (reward verified, or play error). */
    default void onFullVideoPlayError() {
        onAdShown();
    }

    default void onFullVideoReward(long ratio) {
        onAdReward(ratio);
    }

    default void onFullVideoClosed(long duration) {
        onAdClosed(duration);
    }

    default void onFullVideoSkip() {
        onAdSkipped();
    }

    default void onAdDismissed() {
        onVideoPrepared();
    }

    default void onVideoPrepared() {
        onAdCached();
    }

    default void onAdCached() {
    }

    default void onAdLoadFailed(AdError2 error) {
        onVideoError(error);
    }

    default void onVideoError(AdError2 error) {
        onAdRenderFailed(error);
    }

    default void onAdRenderFailed(AdError2 error) {
    }

    default void onAdLoaded(AdInfo2 adInfo) {
        onAdShown(adInfo);
    }

    default void onAdShown(AdInfo2 adInfo) {
    }

    default void onAdShowFailed(AdError2 error) {
        onPlayError(error);
    }

    default void onPlayError(AdError2 error) {
    }

    default void onAdVideoStart() {
        onReportEvent();
    }

    default void onReportEvent() {
        onAdStart();
    }

    default void onAdStart() {
    }

    default void onAdClicked() {
    }

    default void onAdVideoComplete() {
        onPlayEnd();
    }

    default void onPlayEnd() {
        onAdComplete();
    }

    default void onAdComplete() {
    }

    default void onAdShown() {
        onRewardVerified();
    }

    default void onRewardVerified() {
        onAdClosed();
    }

    default void onAdClosed() {
        onAdVideoError();
    }

    default void onAdVideoError() {
    }

    default void onAdReward(long ratio) {
        onRewardEarned(ratio);
    }

    default void onRewardEarned(long rewardTime) {
        onAdProgress(rewardTime);
    }

    default void onAdProgress(long progress) {
        onAdRewardVerify(progress);
    }

    default void onAdRewardVerify(long time) {
    }

    default void onAdClosed(long duration) {
        onAdTick(duration);
    }

    default void onAdTick(long duration) {
        onAdVideoEnd(duration);
    }

    default void onAdVideoEnd(long time) {
    }

    default void onAdSkipped() {
        onSkip();
    }

    default void onSkip() {
        onAdSkip();
    }

    default void onAdSkip() {
    }
}
