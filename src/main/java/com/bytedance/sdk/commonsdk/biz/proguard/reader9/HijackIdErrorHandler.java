package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class HijackIdErrorHandler implements TaskCallback {

    public final ChapterCallback callback;

    /**
     * adInfo is ignored; only the callback is kept.
     */
    public HijackIdErrorHandler(AdInfo2 adInfo, ChapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object response) {
        // The response must be an Exception, or the cast throws. Its message, which may be null,
        // goes to both the log and onError.
        Exception e = (Exception) response;
        NovelLog.logDebug("ReaderDataRepository", TextHelper.toStringBuilder("loadHijackGidFromServer:").append(e.getMessage()).toString());
        this.callback.onError(e.getMessage());
    }
}
