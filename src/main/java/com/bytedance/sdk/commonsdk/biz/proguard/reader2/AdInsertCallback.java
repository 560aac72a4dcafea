/*
 * Handles the result of an ad-page insert request for a chapter list. On success it reads the
 * insert position from the returned chapter extra and asks the chapter list to insert an ad page
 * there. Any failure only writes a debug log.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;

public class AdInsertCallback implements ResultCallback {

    public final ChapterList chapterList;

    public AdInsertCallback(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback.ResultCallback
    public void onSuccess(Object data) {
        // The cast assumes the caller delivers a ChapterExtra; any other type throws
        // ClassCastException before the null check runs.
        ChapterExtra chapterExtra = (ChapterExtra) data;
        if (chapterExtra != null && chapterExtra.adInfo != null) {
            ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", StringHelper.newBuilder("adapterInsertAdPage onSuccess:").append(chapterExtra.adInfo.insertPosition).toString());
            this.chapterList.insertAdPage(chapterExtra.adInfo.insertPosition);
            return;
        }
        // A null result or missing ad info is logged as error code 2, in the same format as
        // onError, and no page is inserted.
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertAdPage onError:" + 2 + "-" + "data is null");
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback.ResultCallback
    public void onError(int errorCode, String message) {
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertAdPage onError:" + errorCode + "-" + message);
    }
}
