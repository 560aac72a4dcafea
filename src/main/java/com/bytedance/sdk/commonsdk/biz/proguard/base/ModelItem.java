package com.bytedance.sdk.commonsdk.biz.proguard.base;

/**
 * Marks a plain data item of a list model (such as a pair of texts).
 */
public interface ModelItem {
}
