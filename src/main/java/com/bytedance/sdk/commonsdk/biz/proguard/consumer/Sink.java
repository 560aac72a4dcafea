package com.bytedance.sdk.commonsdk.biz.proguard.consumer;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker2;

/**
 * This Marker2 is the one in base2, not the flags2 interface.
 */
public interface Sink<T> extends Callback2<T>, Marker2 {
}
