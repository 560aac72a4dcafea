package com.bytedance.sdk.commonsdk.biz.proguard.api;

/**
 * Result of a reward-video request: the ad info once it is ready, or a failure. onSuccess/onPlay
 * are the ready call under the names the forwarders use; onFail/onComplete the failure call.
 */
public interface ApiResultCallback<T> {
    void onVideoReady(T value);

    void retryPlay();

    default void onSuccess(T value) {
        onVideoReady(value);
    }

    default void onPlay(T value) {
        onVideoReady(value);
    }

    default void onFail() {
        retryPlay();
    }

    default void onComplete() {
        retryPlay();
    }
}
