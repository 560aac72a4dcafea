/*
 * Moves the results of a preview request onto the main thread. onFinished posts a
 * NetworkErrorToastTask, and onResult posts a PreviewHideTask with the returned chapter info. Each
 * task holds this callback to reach the manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import reader.chapter.model.ChapterInfo2;

public class PreviewResultCallback implements ResultCallback {
    public final PayPreviewManager previewManager;

    public PreviewResultCallback(PayPreviewManager previewManager) {
        this.previewManager = previewManager;
    }

    @Override
    public void onFinished() {
        NovelUtils.runOnMain(new NetworkErrorToastTask(this));
    }

    @Override
    public void onResult(Object result) {
        // A null result passes the cast and reaches PreviewHideTask as null, while any other type
        // throws ClassCastException.
        ChapterInfo2 chapterInfo = (ChapterInfo2) result;
        NovelUtils.runOnMain(new PreviewHideTask(this, chapterInfo));
    }
}
