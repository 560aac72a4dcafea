package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

/**
 * A reward-video entry of the no-ad/TTS offers: onRequest asks the ad repository for an ad (within
 * the entry's quota), the ad that comes back is handled by onResult (null: no ad was returned).
 */
public interface RewardAdCallback extends ResultCallback<Object> {

    void onRequest();

    /** The ad the repository returned, as onResult takes it. */
    default void onEvent(Object ad) {
        onResult(ad);
    }

    /** The request failed: handled as a result without an ad. */
    default void clear() {
        onResult(null);
    }
}
