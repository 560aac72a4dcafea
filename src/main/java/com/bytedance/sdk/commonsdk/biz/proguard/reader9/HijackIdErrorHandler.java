/*
 * Request callback that treats its response as an Exception, logs the message under the
 * loadHijackGidFromServer tag and passes the same message on to the ChapterCallback as a status.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class HijackIdErrorHandler implements RequestCallback {

    public final ChapterCallback callback;

    public HijackIdErrorHandler(AdInfo2 adInfo, ChapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object response) {
        // The cast throws ClassCastException for any other response type, so this handler fits
        // only failure replies; a null message is forwarded unchanged.
        Exception e = (Exception) response;
        NovelLog.logDebug("ReaderDataRepository", TextHelper.newBuilderOf("loadHijackGidFromServer:").append(e.getMessage()).toString());
        this.callback.onStatus(e.getMessage());
    }
}
