/*
 * Synchronously removes both window views of a ToastCustom, the root and the content overlay, with
 * removeViewImmediate. It then nulls the fields, so a second run does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class RemoveToastViewsImmediateRunnable implements Runnable {

    public final ToastCustom toast;

    public RemoveToastViewsImmediateRunnable(ToastCustom toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        try {
            if (this.toast.rootView != null) {
                if (this.toast.rootView.getParent() != null) {
                    this.toast.windowManager.removeViewImmediate(this.toast.rootView);
                }
                this.toast.rootView = null;
            }
            if (this.toast.contentView != null) {
                if (this.toast.contentView.getParent() != null) {
                    this.toast.windowManager.removeViewImmediate(this.toast.contentView);
                }
                this.toast.contentView = null;
            }
        } catch (Throwable throwable) {
            // A failure is swallowed once the toast is no longer marked as showing, and rethrown
            // while it still is.
            if (this.toast.isShowing) {
                throw throwable;
            }
        }
    }
}
