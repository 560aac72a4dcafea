package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * Empty final class that only implements the Marker2 interface.
 */
public final class NovelActPlaceholder implements Marker2 {
}
