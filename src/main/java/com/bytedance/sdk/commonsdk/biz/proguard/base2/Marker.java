package com.bytedance.sdk.commonsdk.biz.proguard.base2;

/** Marks the novel's own copies of the host's views (e.g. NovelSelectorTextView). */
public interface Marker {
}
