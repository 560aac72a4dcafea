/*
 * Runnable that, on every run(), tells the ReadFlowManager singleton the flow changed by calling
 * onFlowChanged(true); the callback given to its constructor is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;

public class NovelStatusUpdater implements Runnable {
    public NovelStatusUpdater(NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallbackImpl) {
    }

    @Override // java.lang.Runnable
    public void run() {
        ReadFlowManager.getInstance().onFlowChanged(true);
    }
}
