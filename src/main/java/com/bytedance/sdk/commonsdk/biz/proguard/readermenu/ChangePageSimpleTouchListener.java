/*
 * Handles the finger lift on the change-page menu. When a touch was in progress, it cancels the
 * pending hide runnable, resets the menu progress and posts the delay runnable to run after 2000
 * ms. The touch flag is a static on ChangePageMenuView, shared across instances, and this listener
 * clears it on every ACTION_UP.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageSimpleTouchListener implements View.OnTouchListener {

    public final ChangePageMenuView menuView;
    public final Runnable hideRunnable;
    public final Runnable delayRunnable;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (ChangePageMenuView.isTouching) {
                menuView.getHandler().removeCallbacks(this.hideRunnable);
                menuView.resetProgress();
                menuView.getHandler().postDelayed(this.delayRunnable, 2000);
                ChangePageMenuView.isTouching = false;
                // The lift is consumed only when a touch was tracked; every other event passes
                // through unconsumed.
                return true;
            } else {
                ChangePageMenuView.isTouching = false;
                return false;
            }
        }
        return false;
    }

    public ChangePageSimpleTouchListener(ChangePageMenuView view, Runnable runnable, Runnable runnable1) {
        this.menuView = view;
        this.hideRunnable = runnable;
        this.delayRunnable = runnable1;
    }
}
