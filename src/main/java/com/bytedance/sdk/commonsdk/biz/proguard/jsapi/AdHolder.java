/*
 * Keeps one DelegateFactory in a public static field, shared by all code that reads or assigns it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.DelegateFactory;

public abstract class AdHolder implements Marker2 {
    public static DelegateFactory delegateFactory;
}
