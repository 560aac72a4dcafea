/*
 * Declares nothing beyond Marker2; it serves only as a named subtype.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface FilterApi extends Marker2 {
}
