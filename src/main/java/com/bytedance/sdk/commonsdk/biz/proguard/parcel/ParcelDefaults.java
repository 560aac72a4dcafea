/*
 * Carries a version field that starts at 2 on every instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parcel;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Parcel默认值类
 */
public class ParcelDefaults implements Marker2 {

    public int version = 2;
}
