package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Declares no members. It exists only as a Marker2 type.
 */
public interface SplashApi extends Marker2 {
}
