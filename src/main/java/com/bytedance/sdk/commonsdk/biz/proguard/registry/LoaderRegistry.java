package com.bytedance.sdk.commonsdk.biz.proguard.registry;

import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;

/** Finds the chapter loader that serves a book. */
public final class LoaderRegistry {

    private LoaderRegistry() {
    }

    /** The process keeps one loader (the last one made), which serves every book; null if none. */
    public static ChapterLoader findLoader(Object book) {
        return ChapterLoader.instance;
    }
}
