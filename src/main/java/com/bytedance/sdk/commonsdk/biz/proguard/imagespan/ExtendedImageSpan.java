/*
 * Declares no members and only extends Marker2, so implementers are Marker2 types.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imagespan;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface ExtendedImageSpan extends Marker2 {

}
