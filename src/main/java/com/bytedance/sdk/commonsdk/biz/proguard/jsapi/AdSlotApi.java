/*
 * Adds no members to Marker2; it only names a subtype of it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface AdSlotApi extends Marker2 {
}
