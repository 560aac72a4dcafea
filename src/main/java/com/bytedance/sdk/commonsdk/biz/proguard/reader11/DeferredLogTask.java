/*
 * Shows the stored message as a DebugLogger toast on the application context. The callback passed
 * to the constructor is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * 延迟日志任务
 */
public class DeferredLogTask implements Runnable {
    public final String message;

    public DeferredLogTask(NovelCoreReaderManagerCallbackImpl callback, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        DebugLogger.makeToast(AppHelper.getAppContext(), this.message).show(false);
    }
}
