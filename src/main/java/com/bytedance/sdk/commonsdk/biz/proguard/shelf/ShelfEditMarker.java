package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

/**
 * Marker interface without members.
 */
public interface ShelfEditMarker {
}
