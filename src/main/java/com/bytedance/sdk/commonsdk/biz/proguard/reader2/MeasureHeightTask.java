/*
 * Replays a stored touch event against the content view's measured height, then records that
 * height as lastMeasuredHeight in the view's scroll state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.MotionEvent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class MeasureHeightTask implements Runnable {
    public final MotionEvent event;
    public final ReaderTouchListener outer;

    public MeasureHeightTask(ReaderTouchListener readerTouchListener, MotionEvent motionEvent) {
        this.outer = readerTouchListener;
        this.event = motionEvent;
    }

    @Override
    public void run() {
        LiteReaderView liteReaderView = this.outer.view;
        LiteReaderView.handleTouchEvent(liteReaderView, LiteReaderView.getContentView(liteReaderView).getMeasuredHeight(), this.event);
        // The height is read again after the event is handled, so the stored value reflects any
        // layout change handleTouchEvent caused.
        LiteReaderView.getScrollState(this.outer.view).lastMeasuredHeight = LiteReaderView.getContentView(this.outer.view).getMeasuredHeight();
    }
}
