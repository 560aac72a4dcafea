/*
 * Runnable that shows its toast when run and does nothing if the toast is null. The manager
 * argument is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.widget.Toast;

public class ToastShowTask implements Runnable {
    public final Toast toast;

    public void run() {
        if (toast != null) {
            toast.show();
        }
    }

    public ToastShowTask(ToastTimerManager toastTimerManager, Toast toast) {
        this.toast = toast;
    }
}
