/*
 * Runnable that captures a context and a tag, then on run creates a fresh bridge through AppHelper
 * and binds it with that context and tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public final class BridgeInitTask implements Runnable {
    public final Context context;
    public final String tag;

    public BridgeInitTask(
            Context context,
            String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void run() {
        AppHelper.createBridge().bind(this.context, this.tag);
    }
}
