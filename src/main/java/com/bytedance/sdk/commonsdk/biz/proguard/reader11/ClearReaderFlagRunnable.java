package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Sets the shared static readerFlag to false. The constructor argument is ignored.
 */
public class ClearReaderFlagRunnable implements Runnable {
    public ClearReaderFlagRunnable(NovelCoreReaderManagerCallbackImpl impl) {}

    @Override
    public void run() {
        NovelCoreReaderManagerCallbackImpl.readerFlag = false;
    }
}
