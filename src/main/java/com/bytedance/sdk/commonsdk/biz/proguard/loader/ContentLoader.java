package com.bytedance.sdk.commonsdk.biz.proguard.loader;

/** Loads a book's content for a waiting task (the CacheHolder that blocks on it). */
public interface ContentLoader {
}
