/*
 * Touch listener that widens a view's vertical touch area and forwards touches into it. Events
 * within topSlop above or bottomSlop below the view's hit rect are re-created at the view's
 * vertical centre, with x clamped to the view's width, and passed to the view's onTouchEvent.
 * Outside that band only cancel and up events reach the view, so a gesture already in progress can
 * finish.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

public class HitRectTouchListener implements View.OnTouchListener {
    public final View view;
    public final int topSlop;
    public final int bottomSlop;

    public HitRectTouchListener(NovelVoicePlayerActivity activity, View view, int topSlop, int bottomSlop) {
        this.view = view;
        this.topSlop = topSlop;
        this.bottomSlop = bottomSlop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Rect hitRect = new Rect();
        view.getHitRect(hitRect);
        if (event.getY() < hitRect.top - topSlop || event.getY() > hitRect.bottom + bottomSlop) {
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                view.onTouchEvent(event);
            }
            return false;
        }
        // height()/2 is integer division; for example top 100 and height 41 give y 120.
        float y = hitRect.top + hitRect.height() / 2;
        // The x position becomes relative to the view's left edge: event x 500 with left 40 and
        // width 400 gives 460, which is clamped to 400.
        float x = event.getX() - hitRect.left;
        if (x < 0f) x = 0f;
        if (x > hitRect.width()) x = hitRect.width();
        MotionEvent touchEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
        boolean handled = view.onTouchEvent(touchEvent);
        // The event from obtain is recycled once the view has consumed it.
        touchEvent.recycle();
        return handled;
    }
}
