/*
 * Runnable that, when run, flushes the DanmuShowManager obtained for the application context from
 * AppHelper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.splash;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import platform.novel.sdk.ui.danmu.view.core.DanmuShowManager;

public final class CacheFlushTask implements Runnable {
    @Override
    public void run() {
        // Clears the page's danmu (the reader's NOTIFY_CLEAR_PAGE_DANMU).
        DanmuShowManager.getInstance(AppHelper.getAppContext()).flush();
    }
}
