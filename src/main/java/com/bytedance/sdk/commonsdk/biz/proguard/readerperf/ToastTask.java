/*
 * Shows a short-duration toast of the stored message each time it runs, using the stored activity
 * as the context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerperf;

import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

public final class ToastTask implements Runnable {
    public final ConfigActivity activity;
    public final String message;

    public ToastTask(ConfigActivity context, String message) {
        this.activity = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
