/*
 * Transparent touch layer used during auto-scroll. It turns down/move/up gestures into drag and
 * tap calls on the auto-scroll helper, and keeps touch coordinates in the shared context holder
 * between events. While scrolling is active, it redraws itself every frame through the holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import app.reader.controller.ReaderPresenter;

/**
 * 自动滚动时的触摸层，处理点击/拖动
 */
public class ShiftTouchView extends View {
    public final AppContextHolder suppressor;

    public ShiftTouchView(AppContextHolder suppressor, Context context) {
        super(context);
        this.suppressor = suppressor;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the presenter is busy (opening the book: isBookLoading), touches are not
        // consumed, so a rejected ACTION_DOWN receives no further events of that gesture.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null && presenter.isBookLoading()) {
            return false;
        }
        // DOWN records the start point, MOVE drags from the last recorded Y to the current Y, and
        // UP sends the start and end points as a tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These stored values are the ones handleTap receives as its first two arguments
                // on ACTION_UP.
                AppContextHolder.setTouchDownY(suppressor, event.getY());
                AppContextHolder.setTouchOffsetY(suppressor, event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                AutoScrollHelper.handleDrag(
                        (int) AppContextHolder.getLastTouchY(suppressor),
                        (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                AutoScrollHelper.handleTap(
                        (int) AppContextHolder.getTouchOffsetY(suppressor),
                        (int) AppContextHolder.getTouchDownY(suppressor),
                        (int) event.getX(),
                        (int) event.getY());
                // UP returns here without updating the last Y, so the next gesture's first move is
                // measured from its own down point.
                return true;
            default:
                // Other actions such as cancel are consumed but change no state.
                return true;
        }
        // Only DOWN and MOVE reach this line, so each move is measured from the previous event: if
        // the last Y was 100 and this move is at 130, handleDrag gets 100 and 130.
        AppContextHolder.setLastTouchY(suppressor, event.getY());
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (AutoScrollHelper.scrolling) {
            AppContextHolder.drawScrollFrame(suppressor, canvas);
            // Invalidating inside onDraw asks for another frame, so drawing repeats until the
            // scrolling flag turns false.
            invalidate();
        }
    }
}
