package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Declares no members. It serves only as a Marker2 tag.
 */
public interface RewardApi extends Marker2 {
}
