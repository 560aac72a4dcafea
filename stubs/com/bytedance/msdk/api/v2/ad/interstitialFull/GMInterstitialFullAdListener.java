// Stand-in for GMInterstitialFullAdListener of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/** Callers implement one of the two name sets, so every method has an empty default. */
public interface GMInterstitialFullAdListener {
    default void onInterstitialFullShow() {
    }

    default void onInterstitialFullShowFail(AdError adError) {
    }

    default void onInterstitialFullClick() {
    }

    default void onInterstitialFullClosed() {
    }

    default void onAdOpened() {
    }

    default void onAdLeftApplication() {
    }

    default void onVideoComplete() {
    }

    default void onVideoError() {
    }

    default void onSkippedVideo() {
    }

    default void onRewardVerify(RewardItem rewardItem) {
    }

    /** The ad was shown. */
    default void r1xziFćr1xziFɣć() {
    }

    /** Showing failed. */
    default void ZZvbyċZZvbyઝċ(AdError adError) {
    }

    /** The ad was clicked. */
    default void EeKkXgĄEeKkXgϮĄ() {
    }

    /** The ad was closed. */
    default void HATDArĆHATDArƃĆ() {
    }

    /** The ad opened. */
    default void pv4ItZĂpv4ItZޒĂ() {
    }

    /** The user left the app. */
    default void a0BA9sāa0BA9sতā() {
    }

    /** The video started. */
    default void SiZbĐSiZbۇĐ() {
    }

    /** The video failed. */
    default void sdE0CđsdE0Cමđ() {
    }

    /** The video was skipped. */
    default void NJX34ďNJX34Ѧď() {
    }

    /** The reward was verified. */
    default void d6XrQĎd6XrQҵĎ(RewardItem rewardItem) {
    }
}
