/*
 * Runnable that, when run, tells the shared lifecycle dispatcher that the activity resumed,
 * passing the activity's host context rather than the activity itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.LifecycleDispatcher;

public class ReaderDataLoadTask implements Runnable {
    public final LiteReaderActivity activity;

    public ReaderDataLoadTask(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LifecycleDispatcher.getInstance().onActivityResume(activity.getHostContext());
    }
}
