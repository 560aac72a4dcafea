package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

/**
 * The shelf book's current chapter; -1 and null mean no shelf chapter is current.
 */
public final class BookshelfBookInfo {
    public static long chapterId = -1L;
    public static int chapterIndex = -1;
    public static String title;

    private BookshelfBookInfo() {
    }
}
