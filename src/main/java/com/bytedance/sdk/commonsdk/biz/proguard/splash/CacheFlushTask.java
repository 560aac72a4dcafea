package com.bytedance.sdk.commonsdk.biz.proguard.splash;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import core.common.stat.report.upload.cache.store.EventDispatcher;

public final class CacheFlushTask implements Runnable {
    @Override
    public void run() {
        // Flushes the dispatcher obtained with the application context.
        EventDispatcher.getInstance(AppHelper.getAppContext()).flush();
    }
}
