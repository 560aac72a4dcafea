/*
 * Defers a chapter-content fetch by handing its stored book id, key and callback to the shared
 * executor when run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public final class ChapterLoadTask implements Runnable {

    public final long bookId;
    public final String bookKey;
    public final ResultCallback callback;

    public ChapterLoadTask(long bookId, String bookKey, ResultCallback callback) {
        this.bookId = bookId;
        this.bookKey = bookKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The executor is read when the task runs, not when it is built, so the instance held then
        // is used.
        ReaderExecutorHolder.executor.fetchChapterContentById(bookId, bookKey, callback);
    }
}
