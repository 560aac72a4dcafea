/*
 * Result callback that moves outcomes to the main thread. A success result becomes a
 * PayViewUpdateTask, and a failure posts a NetworkErrorToast task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import reader.chapter.model.ChapterInfo2;

public class PayDataCallback implements ResultCallback {
    public final PayMultiViewHandler presenter;

    public PayDataCallback(PayMultiViewHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not a ChapterInfo2.
        ChapterInfo2 chapterInfo = (ChapterInfo2) result;
        NovelUtils.runOnMainThread(new PayViewUpdateTask(this, chapterInfo));
    }

    @Override
    public void onFailure() {
        // 处理失败回调
        NovelUtils.runOnMainThread(new NetworkErrorToast(this));
    }
}
