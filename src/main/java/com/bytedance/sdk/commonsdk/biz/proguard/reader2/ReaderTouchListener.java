/*
 * Watches raw touches on the reader to tell taps from drags. It records where a press starts, then
 * counts move events and their distances. On release it either dispatches a click or posts tasks
 * that finish the click or notify visibility. It always returns false, so the touch is never
 * consumed here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ReadProgressHolder;

public class ReaderTouchListener implements View.OnTouchListener {
    public final LiteReaderView readerView;
    /** The same reader view, as the tasks this listener posts name it. */
    public final LiteReaderView view;

    public ReaderTouchListener(LiteReaderView liteReaderView) {
        this.readerView = liteReaderView;
        this.view = liteReaderView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ReaderLog.logDebugWithTag("LiteReaderView", "onTouch: three things" + motionEvent.getAction());
            LiteReaderView.setTouchAction(readerView, motionEvent.getAction());
            // Actions follow the MotionEvent codes: 0 is a press, 2 is a move and 1 is a release.
            if (LiteReaderView.getTouchAction(readerView) == 0) {
                LiteReaderView.setDownX(readerView, motionEvent.getX());
                LiteReaderView.setDownY(readerView, motionEvent.getY());
            }
            if (LiteReaderView.getTouchAction(readerView) == 2) {
                LiteReaderView.incrementMoveCount(readerView);
                LiteReaderView.setMoveDistanceX(readerView, Math.abs(motionEvent.getX() - LiteReaderView.getDownX(readerView)));
                LiteReaderView.setMoveDistanceY(readerView, Math.abs(motionEvent.getY() - LiteReaderView.getDownY(readerView)));
            }
            // A release counts as a tap only after at most 7 move events and while the scroll
            // state is 0. For example, 8 moves make it a drag, and no click is sent.
            if (LiteReaderView.getTouchAction(readerView) == 1 && LiteReaderView.getMoveCount(readerView) <= 7 && LiteReaderView.getRecyclerView(readerView).getScrollState() == 0) {
                if (LiteReaderView.getProgressHolder(readerView) != null && LiteReaderView.getProgressHolder(readerView).count != 0) {
                    if (LiteReaderView.getProgressHolder(readerView).count != 0) {
                        LiteReaderView.dispatchClick(readerView, LiteReaderView.getProgressHolder(readerView).count, motionEvent);
                    }
                } else {
                    // Without a holder whose count is nonzero, a fresh holder is installed and the
                    // click is deferred to a task posted on the list, which receives this event.
                    LiteReaderView.setProgressHolder(readerView, new ReadProgressHolder());
                    LiteReaderView.getRecyclerView(readerView).post(new MeasureHeightTask(this, motionEvent));
                }
            }
            if (LiteReaderView.getTouchAction(readerView) == 1) {
                // The move counter is reset on every release, tap or not, so the next gesture
                // starts from zero.
                LiteReaderView.setMoveCount(readerView, 0);
                // The notifier is posted 50 ms later only when the horizontal offset is under 200
                // and the vertical offset is over 200, for example 150 and 300.
                if (LiteReaderView.getHorizontalOffset(readerView) < 200.0F && LiteReaderView.getVerticalOffset(readerView) > 200.0F) {
                    LiteReaderView.getRecyclerView(readerView).postDelayed(new ReaderVisibilityNotifier(this), 50L);
                }
            }
            LiteReaderView.setLastTouchAction(readerView, LiteReaderView.getTouchAction(readerView));
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
}
