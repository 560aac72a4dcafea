/*
 * Handles the result of loading one chapter. A TaskInfo whose timeout marks the book or chapter as
 * taken off the shelf becomes an error. Any other result goes to the repository's
 * processChapterResult, together with the repository's book and model list. The chapter index and
 * source type are fixed at construction, and errors are logged and passed on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.piracy;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine;

/**
 * 获取章节内容的回调
 */
public class PiratedChapterCallback implements ResultCallback {
    public final PiratedBookRepository repository;
    public final int chapterIndex;
    public final ResultCallback callback;
    public final int sourceType;


    public PiratedChapterCallback(PiratedBookRepository repository, int chapterIndex, ResultCallback contentCallback, int sourceType) {
        this.repository = repository;
        this.chapterIndex = chapterIndex;
        this.callback = contentCallback;
        this.sourceType = sourceType;
    }

    /** The reader executor (reader9) hands its results over through onResult. */
    @Override
    public void onResult(Object result) {
        onSuccess(result);
    }

    @Override
    public void onSuccess(Object data) {
        TaskInfo taskInfo = (TaskInfo) data;
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedChapter onSuccess:" + chapterIndex);
        // A null TaskInfo skips both shelf checks and still reaches processChapterResult.
        if (taskInfo != null) {
            // A book off the shelf (timeout -1) maps to -102 and a chapter off the shelf (timeout
            // -2) to -101. Either case returns without processing the chapter.
            if (taskInfo.timeout == -1) {
                // 书籍已下架
                ReaderLog.logDebugWithTag("ReaderBookRepository", "book unshelve");
                callback.onError(-102, "book unshelve");
                return;
            }
            if (taskInfo.timeout == -2) {
                // 章节已下架
                ReaderLog.logDebugWithTag("ReaderBookRepository", "chapter unshelve");
                callback.onError(-101, "chapter unshelve");
                return;
            }
        }

        // Source type 4 clears the shared text render engine's cache before the chapter is
        // processed.
        if (sourceType == 4) {
            TextRenderEngine.getInstance().clearCache();
        }

        repository.processChapterResult(
                repository.book,
                chapterIndex,
                PiratedBookRepository.getModelList(repository),
                taskInfo,
                sourceType,
                callback
        );
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Errors reach the callback unchanged; with a null callback they are only logged.
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedChapter onError:" + errCode + "-" + errMsg);
        if (null != callback) {
            callback.onError(errCode, errMsg);
        }
    }
}
