/*
 * Cleans up when a toast's exit animation ends: it detaches the toast view, clears
 * BookshelfManager's pending removal runnable and last-view record, then posts removal of the
 * anchor overlay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.ViewGroup;
import android.view.animation.Animation;


public class ExitAnimationListener implements Animation.AnimationListener {
    public final StartExitAnimationRunnable owner;
    public ExitAnimationListener(StartExitAnimationRunnable owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.view.getParent() instanceof ViewGroup) {
            try {
                if (owner.view.getParent() != null) {
                    ((ViewGroup) owner.view.getParent()).removeView(owner.view);
                    // Cancelled on both the view's queue and ToastUtils2.mainHandler, so it cannot
                    // run again after the view is gone.
                    owner.view.removeCallbacks(BookshelfManager.removeRunnable);
                    ToastUtils2.mainHandler.removeCallbacks(BookshelfManager.removeRunnable);
                    BookshelfManager.lastViewRef = null;
                    BookshelfManager.removeRunnable = null;
                }
            } catch (Exception e) {
                // If detaching throws, a ReaderCallback is posted on the view's queue instead.
                owner.view.post(new ReaderCallback(this));
            }
        }
        if (owner.anchor != null) {
            owner.anchor.post(new RemoveAnchorViewRunnable(this));
        }
    }
}
