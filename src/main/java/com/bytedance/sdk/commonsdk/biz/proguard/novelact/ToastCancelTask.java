/*
 * Cancels the given toast when run; ToastTimerManager posts it to the UI thread to hide a toast,
 * and a null toast is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.widget.Toast;

public class ToastCancelTask implements Runnable {

    public final Toast toast;

    public ToastCancelTask(ToastTimerManager manager, Toast toast) {
        this.toast = toast;
    }

    public void run() {
        if (this.toast != null) {
            this.toast.cancel();
        }
    }
}
