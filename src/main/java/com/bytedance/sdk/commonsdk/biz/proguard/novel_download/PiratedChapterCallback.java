/*
 * Receives the result of a pirated-catalog preload started by DownloadHelper.loadChapterOnce. It
 * releases DownloadHelper's downloading flag and then queues a load of the chapter if the executor
 * has not cached it. onResult just forwards to onSuccess, and onError only clears the flag. Both
 * the success and error paths therefore reopen loadChapterOnce for the next request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel_download;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ChapterLoadTask;

public final class PiratedChapterCallback implements ResultCallback {
    public final String chapterKey;
    public final long chapterId;

    /** The reader executor (reader9) hands its results over through onResult. */
    @Override
    public void onResult(Object result) {
        onSuccess(result);
    }

    @Override
    public void onSuccess(Object result) {
        CatalogResponse response = (CatalogResponse) result;
        // The flag is cleared before the chapter check, so a later loadChapterOnce is allowed
        // whether or not a chapter task gets posted.
        DownloadHelper.setDownloading(false);
        if (!TextUtils.isEmpty(this.chapterKey)) {
            String key = this.chapterKey;
            long id = chapterId;
            if (TextUtils.isEmpty(key)) {
                NovelLog.logErrorWithTag("ReaderDataService",
                        "loadPiratedChapter: input params is invalid");
                throw null;
            }
            // Preload the chapter only when it is not cached yet
            if (ReaderExecutorHolder.executor.getChapterById(key) == null) {
                // chapterKey, the from value given to loadChapterOnce, serves both as the lookup
                // key into the executor's chapter cache and, with chapterId, as input to
                // ChapterLoadTask.
                NovelUtils.postTask(new ChapterLoadTask(id, key, null), "preloadTransChapter", 0);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Writes the field directly, with the same effect as setDownloading(false); no chapter is
        // loaded on failure.
        DownloadHelper.downloading = false;
    }

    public PiratedChapterCallback(String chapterKey, long chapterId) {
        this.chapterKey = chapterKey;
        this.chapterId = chapterId;
    }
}
