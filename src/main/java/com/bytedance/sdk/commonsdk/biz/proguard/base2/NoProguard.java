package com.bytedance.sdk.commonsdk.biz.proguard.base2;

/**
 * Marks the novel's keep-as-is types (the download columns and states, book sources, ...); it
 * declares nothing.
 */
public interface NoProguard {
}
