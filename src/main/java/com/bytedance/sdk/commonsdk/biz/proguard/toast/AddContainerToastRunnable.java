/*
 * Shows an in-window toast inside a container and records what it attached in shared
 * BookshelfManager fields. When BookshelfManager.enabled is set, any earlier overlay is replaced
 * by a new clickable overlay placed below the status bar. Then the previous toast is removed, the
 * new one is attached, and its entry animation starts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import com.bytedance.sdk.commonsdk.biz.proguard.ui2.ViewUtils;

public final class AddContainerToastRunnable implements Runnable {
    public final View container;
    public final Context context;
    public final View toastView;
    public final FrameLayout.LayoutParams params;
    public final Animation animation;
    public AddContainerToastRunnable(View container, Context context, View toastView, FrameLayout.LayoutParams params, Animation animation) {
        this.container = container;
        this.context = context;
        this.toastView = toastView;
        this.params = params;
        this.animation = animation;
    }
    @Override
    public void run() {
        // The overlay step needs both the flag and a container, and the old overlay is detached
        // before a new one is built, so at most one stays attached.
        if (BookshelfManager.enabled && container != null) {
            View currentView = BookshelfManager.currentView;
            if (currentView != null && currentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) currentView.getParent()).removeView(currentView);
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            FrameLayout frame = new FrameLayout(context);
            // Clickable, so touches on the overlay are consumed rather than passed to the views
            // beneath it.
            frame.setClickable(true);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = ViewUtils.getStatusBarHeight(context);
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).addView(frame, lp);
                // Recorded only when it was actually added, so a later run or
                // RemoveAnchorViewRunnable can detach it.
                BookshelfManager.currentView = frame;
            }
        }
        // The previous toast is removed even when the overlay step was skipped.
        WeakReference<View> lastRef = BookshelfManager.lastViewRef;
        if (lastRef != null) {
            View lastView = lastRef.get();
            if (lastView != null && lastView.getParent() instanceof ViewGroup) {
                ((ViewGroup) lastView.getParent()).removeView(lastView);
            }
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        ((ViewGroup) container).addView(toastView, params);
        toastView.startAnimation(animation);
        // Held weakly, so the next run can remove this toast without keeping it alive.
        BookshelfManager.lastViewRef = new WeakReference<>(toastView);
    }
}
