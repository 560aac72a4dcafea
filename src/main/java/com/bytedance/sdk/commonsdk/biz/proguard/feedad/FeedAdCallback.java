package com.bytedance.sdk.commonsdk.biz.proguard.feedad;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;

import java.util.List;

/**
 * Result of one feed ad load. Networks call onAdLoaded / onAdError (or onAdLoadFailed); each
 * listener overrides one name of each chain.
 */
public interface FeedAdCallback {

    default void onAdLoaded(List<AdViewContract> ads) {
        onLoadSuccess(ads);
    }

    default void onLoadSuccess(List<AdViewContract> ads) {
        onFeedAdLoaded(ads);
    }

    default void onFeedAdLoaded(List<AdViewContract> ads) {
        onLoaded(ads);
    }

    default void onLoaded(List<AdViewContract> ads) {
    }

    default void onAdError(AdError2 error) {
        onAdLoadFailed(error);
    }

    default void onAdLoadFailed(AdError2 error) {
        onLoadFail(error);
    }

    default void onLoadFail(AdError2 error) {
        onError(error);
    }

    default void onError(AdError2 error) {
    }
}
