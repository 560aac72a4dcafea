/*
 * Result callback that checks a ChapterExtra returned by an asynchronous request. When the result
 * carries operateInfo, it posts a BannerInsertRunnable, built with this callback and so with its
 * adapter, to the main thread. An invalid result or an error is only logged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;

public class BannerInsertCallback implements ResultCallback {
    public final ChapterList adapter;

    public BannerInsertCallback(ChapterList adapter) {
        this.adapter = adapter;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.ResultCallback
    public void onResult(Object result) {
        // The cast expects a ChapterExtra or null; a result of any other type throws
        // ClassCastException.
        ChapterExtra chapterExtra = (ChapterExtra) result;
        if (chapterExtra == null || chapterExtra.operateInfo == null) {
            ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertOperateBannerPage: chapterExtra is invalid");
        } else {
            // The insertion runs on the main thread; the runnable reaches the adapter through this
            // callback.
            ThreadUtils2.runOnMainThread(new BannerInsertRunnable(this));
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.NovelHostProvider.ResultCallback
    public void onError(int code, String message) {
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertAdPage onError:" + code + "-" + message);
    }
}
