/*
 * Removes a ToastCustom's root and content views from its WindowManager with the ordinary
 * removeView call, then nulls both fields. Unlike the immediate variant it catches nothing, so a
 * failure reaches the caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class RemoveToastViewsRunnable implements Runnable {

    public final ToastCustom toast;

    public RemoveToastViewsRunnable(ToastCustom toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (this.toast.rootView != null) {
            // Only a view that is still attached is removed, and the field is cleared either way.
            if (this.toast.rootView.getParent() != null) {
                this.toast.windowManager.removeView(this.toast.rootView);
            }
            this.toast.rootView = null;
        }
        if (this.toast.contentView != null) {
            if (this.toast.contentView.getParent() != null) {
                this.toast.windowManager.removeView(this.toast.contentView);
            }
            this.toast.contentView = null;
        }
    }
}
