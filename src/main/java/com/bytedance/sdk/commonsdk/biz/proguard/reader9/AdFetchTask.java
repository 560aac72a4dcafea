package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;

import novel.reader.core.model.BookInfo;

/**
 * Unless forceRefresh is set, answers from the chapter extra ReaderExecutorHolder already holds
 * for loadListener. When forced, or when none is found, the book's (gid's) chapter extra is fetched
 * with the same callback.
 */
public class AdFetchTask implements Runnable {
    public final long gid;
    public final boolean forceRefresh;
    public final BookInfo loadListener;
    public final ResultCallback resultCallback;

    public AdFetchTask(ReaderDataService service, boolean forceRefresh, BookInfo loadListener, ResultCallback resultCallback, long gid) {
        this.forceRefresh = forceRefresh;
        this.loadListener = loadListener;
        this.resultCallback = resultCallback;
        this.gid = gid;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChapterExtra extra;
        // A found extra is delivered synchronously on the thread running this task.
        if (!this.forceRefresh && (extra = ReaderExecutorHolder.executor.getLocalChapterExtra(this.loadListener)) != null) {
            this.resultCallback.onResult(extra);
        } else {
            ReaderExecutorHolder.executor.fetchChapterExtra(this.gid, this.resultCallback);
        }
    }
}
