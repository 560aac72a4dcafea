/*
 * Reports a failed chapter list load by casting the request result to an Exception, logging its
 * message under the ReaderDataRepository tag and passing that message to the caller's
 * ResultCallback with error code 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class ChapterListErrorCallback implements RequestCallback {
    public final ResultCallback callback;

    public ChapterListErrorCallback(AdInfo2 readerState, ResultCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        // The data must be an Exception; any other type throws ClassCastException here.
        Exception e = (Exception) data;
        NovelLog.logDebug("ReaderDataRepository", TextHelper.newBuilderOf("loadChapterList error:").append(e.getMessage()).toString());
        // With a null callback the failure is only logged.
        if (callback != null) {
            callback.onError(2, e.getMessage());
        }

    }
}
