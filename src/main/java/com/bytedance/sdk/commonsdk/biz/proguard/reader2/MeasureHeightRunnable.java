/*
 * Copies the gesture recycler view's measured height into the reader view's list metrics; the
 * value only means something once that view has been measured.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.scroll.ReaderScrollListener;

public class MeasureHeightRunnable implements Runnable {

    public final ReaderScrollListener listener;

    public MeasureHeightRunnable(ReaderScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LiteReaderView.getListMetrics(listener.readerView).height = LiteReaderView.getGestureRecyclerView(listener.readerView)
                .getMeasuredHeight();
    }
}
