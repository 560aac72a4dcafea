package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records, per book, the chapter indexes whose content answer came back readable (status 100,
 * DataServiceCallbackImpl.handleContentResult).
 */
public final class ChapterStatusRecorder {
    public static final ChapterStatusRecorder INSTANCE = new ChapterStatusRecorder();

    private final Map<String, Set<Integer>> chaptersByBook = new ConcurrentHashMap<>();

    private ChapterStatusRecorder() {
    }

    public void markChapter(String bookId, int chapterIndex) {
        if (bookId == null) {
            return;
        }
        Set<Integer> chapters;
        synchronized (chaptersByBook) {
            chapters = chaptersByBook.get(bookId);
            if (chapters == null) {
                chapters = new HashSet<>();
                chaptersByBook.put(bookId, chapters);
            }
        }
        synchronized (chapters) {
            chapters.add(chapterIndex);
        }
    }
}
