/*
 * Runnable that hands a chapter to a ResultCallback through the shared ReaderExecutorHolder
 * executor. When useCache is false it first looks the entry's name up with getChapterById, and
 * only on a miss (or when useCache is true) does it ask the executor to fetch content for the
 * BookInfo and entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

import novel.reader.core.model.BookInfo;

public class ChapterLoadTask2 implements Runnable {

    public final boolean useCache;
    public final TaskInfo entry;
    public final ResultCallback callback;
    public final BookInfo chapterInfo;

    /**
     * The service argument is accepted but not kept; only the other four values are stored for
     * run.
     */
    public ChapterLoadTask2(ReaderDataService service, boolean useCache, TaskInfo entry, ResultCallback callback, BookInfo chapterInfo) {
        this.useCache = useCache;
        this.entry = entry;
        this.callback = callback;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public void run() {
        if (!useCache) {
            TaskInfo cached = ReaderExecutorHolder.executor.getChapterById(entry.name);
            // A hit returns right after the single callback, so fetchChapterContent is not also
            // started and the callback gets exactly one result from this path.
            if (cached != null) {
                NovelLog.logDebug("ReaderDataService", "loadPiratedChapter: get from cache success");
                callback.onResult(cached);
                return;
            }
        }
        ReaderExecutorHolder.executor.fetchChapterContent(chapterInfo, entry, callback);
    }
}
