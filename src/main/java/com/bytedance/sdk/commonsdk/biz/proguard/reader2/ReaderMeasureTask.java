/*
 * Runnable that copies the content view's measured height into the reader view's page metrics;
 * before the content view is measured, getMeasuredHeight returns 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderMeasureTask implements Runnable {
    public final LiteReaderView view;

    public ReaderMeasureTask(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiteReaderView.getPageMetrics(view).height = LiteReaderView.getContentView(view).getMeasuredHeight();
    }
}
