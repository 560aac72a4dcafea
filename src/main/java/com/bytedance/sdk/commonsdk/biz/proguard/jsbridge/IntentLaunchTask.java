/*
 * Bundles a Context, an action string and an Intent so that the activity launch can run later as a
 * Runnable, for example when posted to another thread or handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.intent.ActivityLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.intent.IntentPayload;

public class IntentLaunchTask implements Runnable {
    public final String action;
    public final Context context;
    public final Intent intent;

    public IntentLaunchTask(AppContextHolder readerState, Context context, String str, Intent intent) {
        this.context = context;
        this.action = str;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Action and intent are wrapped in a new IntentPayload on each run, so running the same
        // task twice launches twice.
        ActivityLauncher.launch(this.context, new IntentPayload(this.action, this.intent), false);
    }
}
