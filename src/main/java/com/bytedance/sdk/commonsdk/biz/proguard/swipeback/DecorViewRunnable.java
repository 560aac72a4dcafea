/*
 * When run, passes the activity's window decor view to SwipeBackActivity.dispatchViewAttached,
 * reading the decor view only at run time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

public class DecorViewRunnable implements Runnable {
    public final SwipeBackActivity activity;

    public DecorViewRunnable(SwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SwipeBackActivity.dispatchViewAttached(activity, activity.getWindow().getDecorView());
    }
}
