package com.bytedance.sdk.commonsdk.biz.proguard.marker3;

/**
 * Empty marker interface.
 */
public interface Marker2 {
}
