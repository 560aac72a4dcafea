package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Marker interface that declares no methods.
 */
public interface MenuEventMarker {
}
