// Stand-in for GMInterstitialFullAdLoadCallback of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

/** Callers implement one of the two name sets, so every method has an empty default. */
public interface GMInterstitialFullAdLoadCallback {
    default void onInterstitialFullAdLoad() {
    }

    default void onInterstitialFullCached() {
    }

    default void onInterstitialFullLoadFail(AdError adError) {
    }

    /** The ad was loaded. */
    default void a0BA9sāa0BA9sতā() {
    }

    /** The video was cached. */
    default void pv4ItZĂpv4ItZޒĂ() {
    }

    /** The load failed. */
    default void EeKkXgĄEeKkXgϮĄ(AdError adError) {
    }
}
