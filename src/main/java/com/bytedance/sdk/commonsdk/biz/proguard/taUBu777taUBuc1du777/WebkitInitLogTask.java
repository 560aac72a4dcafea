package com.bytedance.sdk.commonsdk.biz.proguard.taUBu777taUBuc1du777;

import android.util.Log;

import app.webkit.init.BlinkInitHelper;

/**
 * Posted to the main thread by BlinkInitHelper.initWebkit in debug builds: logs the web kernel's
 * state once the main thread gets to it.
 */
public final class WebkitInitLogTask implements Runnable {
    public final BlinkInitHelper helper;

    public WebkitInitLogTask(BlinkInitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Log.d("BlinkInitHelper", helper.logPrefix + "initBWebkit done on main thread, initialized="
                + helper.initialized + ", cookieSet=" + helper.cookieSet);
    }
}
