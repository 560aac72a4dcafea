package com.bytedance.sdk.commonsdk.biz.proguard.consumer;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Receives one value. Marker2 is the empty marker interface (marker package). Senders call
 * onResult; receivers override onResult, accept or onEvent: each name passes on to the next.
 */
public interface Sink<T> extends Callback2<T>, Marker2 {

    @Override
    default void onResult(T result) {
        accept(result);
    }

    default void accept(Object data) {
        onEvent(data);
    }

    default void onEvent(Object event) {
    }
}
