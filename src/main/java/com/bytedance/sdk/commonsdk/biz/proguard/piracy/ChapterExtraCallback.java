/*
 * Receives a ChapterExtra result, stores it on the shared repository and relays it, or any error,
 * to an optional next callback. onResult and onSuccess take the same path.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.piracy;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.DurationLogger;

/**
 * 获取章节扩展信息的回调
 */
public class ChapterExtraCallback implements ResultCallback {
    public final PiratedBookRepository callback;
    public final ResultCallback next;

    public ChapterExtraCallback(PiratedBookRepository repository, ResultCallback callback) {
        this.callback = repository;
        this.next = callback;
    }

    /** The reader executor (reader9) hands its results over through onResult. */
    @Override
    public void onResult(Object result) {
        onSuccess(result);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if a non-null object that is not a ChapterExtra
        // arrives.
        ChapterExtra chapterExtra = (ChapterExtra) data;
        DurationLogger.logEnd("getPiratedChapterExtra");
        // The value is stored before forwarding, so the next callback already sees it on the
        // repository.
        callback.chapterExtra = chapterExtra;
        if (null != next) {
            next.onSuccess(chapterExtra);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {

        if (null != next) {
            next.onError(errCode, errMsg);
        }

    }
}
