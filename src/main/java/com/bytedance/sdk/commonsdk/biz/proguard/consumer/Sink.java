package com.bytedance.sdk.commonsdk.biz.proguard.consumer;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Marker2 is the empty marker interface (marker package).
 */
public interface Sink<T> extends Callback2<T>, Marker2 {
}
