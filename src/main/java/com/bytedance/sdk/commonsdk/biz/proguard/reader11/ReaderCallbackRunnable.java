package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.runner.ReaderTaskRunner;

/**
 * 阅读器回调任务
 */
public class ReaderCallbackRunnable implements Runnable {
    public ReaderCallbackRunnable(NovelCoreReaderManagerCallbackImpl callback) {
    }

    @Override
    public void run() {
        // Always passes the application context, never the callback's context.
        ReaderTaskRunner.execute(AppHelper.getAppContext());
    }
}
