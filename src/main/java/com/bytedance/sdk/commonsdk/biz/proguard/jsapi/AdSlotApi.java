package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker2;

/**
 * Declares no members. It only marks the type as a Marker2.
 */
public interface AdSlotApi extends Marker2 {
}
