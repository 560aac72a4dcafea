package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Declares no members. It only tags the type with Marker2.
 */
public interface BannerApi extends Marker2 {
}
