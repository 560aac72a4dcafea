/*
 * Handles a failed chapter-extra request by reporting a failed show state to HypertextAdManager
 * and forwarding the exception message to the listener with error code 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class ChapterErrorCallback implements RequestCallback {
    public final ResultCallback listener;


    public ChapterErrorCallback(AdInfo2 adInfo2, ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object source) {
        Exception exception = (Exception) source;
        NovelLog.logDebug("ReaderDataRepository", "load server ChapterExtra error");
        HypertextAdManager.getInstance().reportShowState(false);
        // A null source falls back to the text "unknown error" rather than throwing when the
        // message is read.
        String error = exception == null ? "unknown error" : exception.getMessage();
        listener.onError(2, error);
    }

}
