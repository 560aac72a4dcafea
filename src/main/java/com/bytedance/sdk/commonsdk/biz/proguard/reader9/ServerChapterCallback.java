/*
 * Handles a successful server chapter response. It tags the BookResponse dataset with the
 * requested book id, records its source on NovelDetailLauncher and fills in missing content. It
 * then wraps the chapter in a TaskInfo through NovelUtility.buildPayInfo. That TaskInfo is cached
 * on the AdInfo2 state and passed to the ResultCallback. A null response or dataset instead
 * produces error code 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.response.BookResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldetail.NovelDetailLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import reader.chapter.model.ChapterInfo;

public class ServerChapterCallback implements RequestCallback {
    public final String bookId;
    public final AdInfo2 readerState;
    public final ResultCallback callback;

    /**
     * readerState must be non-null for a successful response, since cacheChapter is called on it.
     */
    public ServerChapterCallback(AdInfo2 readerState, ResultCallback callback, String bookId) {
        this.readerState = readerState;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void onResult(Object data) {
        BookResponse chapterApiResult = (BookResponse) data;
        NovelLog.logDebug("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (chapterApiResult != null && chapterApiResult.getDataset() != null) {
            ChapterInfo originChapter = chapterApiResult.getDataset();
            // The book id given to the constructor replaces any id the server set on the chapter.
            originChapter.setBookId(this.bookId);
            // This is singleton state, so it holds the source of the most recently loaded chapter.
            NovelDetailLauncher.getInstance().sourceType = originChapter.getSource();
            // Null or empty content is filled from AdInfo2.requestChapterContent before the TaskInfo
            // is built.
            if (TextUtils.isEmpty(originChapter.getContent())) {
                String content = AdInfo2.requestChapterContent(readerState, originChapter);
                originChapter.setContent(content);
            }

            TaskInfo preReaderState = NovelUtility.buildPayInfo("1", originChapter);
            // The chapter is cached before the callback runs, so it is stored even when the
            // callback is null.
            readerState.cacheChapter(preReaderState);
            if (this.callback != null) {
                this.callback.onResult(preReaderState);
            }
            NovelLog.logDebug("ReaderDataRepository", "load server Chapter success");

        } else {
            // A response whose dataset is null takes this branch too.
            NovelLog.logDebug("ReaderDataRepository", "server return chapterApiResult is null");
            if (this.callback != null) {
                this.callback.onError(2, "server return chapterApiResult is null");
            }
        }
    }

}
