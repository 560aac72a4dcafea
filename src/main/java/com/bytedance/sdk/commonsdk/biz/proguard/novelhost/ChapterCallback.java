package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

/**
 * What the host reports about the book read: a status text, the novel id it got or changed, a
 * chapter loaded, or a chapter to load. A listener takes the calls it needs.
 */
public interface ChapterCallback {
    default void onStatus(String status) {
    }

    default void onNovelIdReceived(String novelId) {
    }

    default void onNovelIdChanged(String novelId) {
    }

    default void onChapterLoaded(String chapterId) {
    }

    default void loadChapter(String chapterId) {
    }
}
