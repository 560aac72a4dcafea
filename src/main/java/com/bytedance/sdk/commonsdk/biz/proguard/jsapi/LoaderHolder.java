/*
 * Keeps one NovelActPlaceholder in a public static field, shared by all code that reads or assigns
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelActPlaceholder;

public abstract class LoaderHolder implements Marker2 {
    public static NovelActPlaceholder placeholder;
}
