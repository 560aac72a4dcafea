package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;

/**
 * 阅读器回调任务
 */
public class ReaderCallbackRunnable implements Runnable {
    public ReaderCallbackRunnable(NovelCoreReaderManagerCallbackImpl callback) {
    }

    @Override
    public void run() {
        // Off the main thread the reader callback posts this to initialise the novel SDK there.
        AppStateHelper.getInstance().refresh();
    }
}
