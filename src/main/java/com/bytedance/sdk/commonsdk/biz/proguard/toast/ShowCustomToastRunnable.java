/*
 * Puts a ToastCustom on screen through its WindowManager and schedules its dismissal. An
 * interactive toast first gets a clickable anchor window, stored as contentView. Then toastView is
 * added with the toast's own layout params and becomes rootView, and dismissRunnable is posted
 * after duration seconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class ShowCustomToastRunnable implements Runnable {
    public final ToastCustom toast;

    public ShowCustomToastRunnable(ToastCustom toastCustom) {
        this.toast = toastCustom;
    }

    @Override
    public void run() {
        try {
            if (this.toast.interactive) {
                // Any earlier content view is detached before a new anchor replaces it.
                if (this.toast.contentView != null && (this.toast.contentView.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) this.toast.contentView.getParent()).removeView(this.toast.contentView);
                }
                WindowManager.LayoutParams params = this.toast.createLayoutParams();
                this.toast.anchorView = new FrameLayout(this.toast.context);
                this.toast.anchorView.setClickable(true);
                this.toast.windowManager.addView(this.toast.anchorView, params);
                this.toast.contentView = this.toast.anchorView;
            }
            // A view may have only one parent, so the toast view is detached first so that addView
            // does not throw.
            if (this.toast.toastView != null && (this.toast.toastView.getParent() instanceof ViewGroup)) {
                ((ViewGroup) this.toast.toastView.getParent()).removeView(this.toast.toastView);
            }
            this.toast.windowManager.addView(this.toast.toastView, this.toast.layoutParams);
            this.toast.rootView = this.toast.toastView;
            // duration counts seconds, so 2 becomes a 2000 ms delay.
            this.toast.handler.postDelayed(this.toast.dismissRunnable, this.toast.duration * 1000);
        } catch (Throwable throwable) {
            // Errors are ignored once the toast is no longer showing, and rethrown while it is.
            if (this.toast.isShowing) {
                throw throwable;
            }
        }
    }
}
