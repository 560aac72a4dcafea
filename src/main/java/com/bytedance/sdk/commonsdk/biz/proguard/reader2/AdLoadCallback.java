/*
 * Receives the result of a chapter-extra load for the reader activity and copies the ad URL it
 * carries into the activity's ad config; failures are only logged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;

public class AdLoadCallback implements ResultCallback {
    public final LiteReaderActivity activity;

    public AdLoadCallback(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback.ResultCallback
    public void onSuccess(Object obj) {
        // The result is cast straight to ChapterExtra. A null result or a missing ad config leaves
        // the config untouched, and a missing adInfo keeps the URL already stored.
        ChapterExtra chapterExtra = (ChapterExtra) obj;
        if (chapterExtra != null && LiteReaderActivity.getAdConfig(this.activity) != null) {
            AdInfo2 adInfo2 = chapterExtra.adInfo;
            if (adInfo2 != null) {
                LiteReaderActivity.getAdConfig(this.activity).adUrl = adInfo2.adUrl;
            }
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback.ResultCallback
    public void onError(int i, String str) {
        // The error code and message are joined with a dash after the "loadAdData:" prefix.
        ReaderLog.logDebugWithTag("LiteReaderActivity", "loadAdData:" + i + "-" + str);
    }
}
