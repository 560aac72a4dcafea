/*
 * Stops voice playback for the book id held by the reader callback. The presenter stored in
 * ReaderHolder supplies the VoicePlayManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderPresenter;

/**
 * 语音朗读停止任务
 */
public class VoicePlayStopTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;

    public VoicePlayStopTask(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The id is read at run time, not at construction, so it reflects the callback's state
        // when the task executes. The other stopPlay arguments are the fixed values 0, 1 and 0.
        long bookId = this.callback.currentBookId;
        Object holder = ReaderHolder.presenter;
        if (holder instanceof ReaderPresenter) {
            // Without a reader application or voice manager this is a no-op.
            VoicePlayManager voicePlayManager = ((ReaderPresenter) holder).mVoicePlayManager;
            if (voicePlayManager != null) {
                voicePlayManager.stopPlay(bookId, 0, 1, 0);
            }
        }
    }
}
