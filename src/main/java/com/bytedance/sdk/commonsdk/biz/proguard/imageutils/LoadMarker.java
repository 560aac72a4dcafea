package com.bytedance.sdk.commonsdk.biz.proguard.imageutils;

/**
 * Marker interface with no members, so implementers provide nothing.
 */
public interface LoadMarker {
}
