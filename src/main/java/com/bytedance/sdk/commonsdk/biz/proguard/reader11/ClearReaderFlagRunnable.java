package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Ends the TTS library check: clears the shared isTtsLibChecking flag, so a new check may start.
 * The constructor argument is ignored.
 */
public class ClearReaderFlagRunnable implements Runnable {
    public ClearReaderFlagRunnable(NovelCoreReaderManagerCallbackImpl impl) {}

    @Override
    public void run() {
        NovelCoreReaderManagerCallbackImpl.isTtsLibChecking = false;
    }
}
