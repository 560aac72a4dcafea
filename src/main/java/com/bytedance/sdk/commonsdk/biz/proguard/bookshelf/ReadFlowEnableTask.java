package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;

public class ReadFlowEnableTask implements Runnable {
    public ReadFlowEnableTask(NovelBookShelfTab novelBookShelfTab) {
    }

    @Override // java.lang.Runnable
    public void run() {
        // getInstance() is called when the task runs, not when it is built, so whichever manager
        // instance exists at run time receives the change, always with true.
        ReadFlowManager.getInstance().onFlowChanged(true);
    }
}
