/*
 * Result callback that, once a task result arrives, redraws the reader view, ensures its layout
 * and then has the shared text render engine draw the stored page index into a new text page,
 * reporting to the stored content callback. Errors do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine;

public class ReaderPageDrawCallback implements ResultCallback {
    public final LiteReaderView view;
    public final int pageIndex;
    public final ContentCallback callback;

    public ReaderPageDrawCallback(LiteReaderView view, int pageIndex, ContentCallback callback) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a TaskInfo; any other type throws ClassCastException here.
        TaskInfo taskInfo = (TaskInfo) result;
        view.updateView();
        LiteReaderView.ensureLayout(view);
        TextRenderEngine.getInstance().render(TextPageView.create(new Canvas(), view.getContext()), pageIndex, callback);
    }

    @Override
    public void onError(int code, String message) {
    }
}
