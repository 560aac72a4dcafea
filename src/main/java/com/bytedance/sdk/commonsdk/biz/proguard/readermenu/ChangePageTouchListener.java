/*
 * Handles the lift the same way as ChangePageSimpleTouchListener, with two differences: it calls
 * updateProgress instead of resetProgress, and it posts the delay runnable after 2000 ms even when
 * no touch was tracked. The static isTouching flag is cleared on every ACTION_UP.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageTouchListener implements View.OnTouchListener {

    public final ChangePageMenuView menuView;
    public final Runnable hideRunnable;
    public final Runnable delayRunnable;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (ChangePageMenuView.isTouching) {
                menuView.getHandler().removeCallbacks(this.hideRunnable);
                menuView.updateProgress();
                menuView.getHandler().postDelayed(this.delayRunnable, 2000);
                ChangePageMenuView.isTouching = false;
                return true;
            } else {
                // Without a tracked touch, the hide runnable stays scheduled and the event is not
                // consumed, but the delay runnable is still queued.
                ChangePageMenuView.isTouching = false;
                menuView.getHandler().postDelayed(this.delayRunnable, 2000);
                return false;
            }
        }
        return false;
    }

    public ChangePageTouchListener(ChangePageMenuView view, Runnable runnable, Runnable runnable1) {
        this.menuView = view;
        this.hideRunnable = runnable;
        this.delayRunnable = runnable1;
    }
}
