/*
 * Declares an empty abstract class that adds nothing beyond implementing Marker2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.components;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public abstract class AbstractSdkService implements Marker2 {
}
