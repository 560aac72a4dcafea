package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.ViewGroup;

/**
 * The retry ExitAnimationListener posts on the toast view's queue when taking the view out of its
 * parent threw: takes it out again and drops the pending auto-remove runnable.
 */
public class ReaderCallback implements Runnable {
    public final ExitAnimationListener listener;

    public ReaderCallback(ExitAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) listener.owner.view.getParent()).removeView(listener.owner.view);
            listener.owner.view.removeCallbacks(BookshelfManager.removeRunnable);
            ToastUtils2.mainHandler.removeCallbacks(BookshelfManager.removeRunnable);
            BookshelfManager.lastViewRef = null;
            BookshelfManager.removeRunnable = null;
        }
    }
}
