package com.bytedance.sdk.commonsdk.biz.proguard.rendering;

/**
 * Marker interface without members.
 */
public interface RenderableMarker {
}
