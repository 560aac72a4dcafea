package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * One speech-library check of NovelCoreReaderManagerCallbackImpl.checkSpeechLib, as the tracker's
 * model upload carries it: the reader callback that asked, the task to run once the library is
 * ready, and whether the check was silent (legal config, no prompts) or interactive.
 */
public class EventConfig {
    public final NovelCoreReaderManagerCallbackImpl callback;
    public final Runnable onReady;
    public final boolean silent;

    public EventConfig(NovelCoreReaderManagerCallbackImpl callback, Runnable onReady, boolean silent) {
        this.callback = callback;
        this.onReady = onReady;
        this.silent = silent;
    }
}
