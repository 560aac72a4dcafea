package com.bytedance.sdk.commonsdk.biz.proguard.task;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;

import java.util.ArrayList;

/**
 * The chapter downloads under way per book, as NovelDownloadDataManager lists them by book id.
 */
public class BookTaskManager {
    private static final BookTaskManager INSTANCE = new BookTaskManager();

    public static BookTaskManager getInstance() {
        return INSTANCE;
    }

    public boolean hasTask(long gid) {
        ArrayList<?> items = NovelDownloadDataManager.itemsByBook.get(String.valueOf(gid));
        return items != null && !items.isEmpty();
    }

    /** Drops the book's pending chapter downloads; notify is kept for the callers' signature. */
    public void cancelTask(long gid, boolean notify) {
        NovelDownloadDataManager.itemsByBook.remove(String.valueOf(gid));
    }
}
