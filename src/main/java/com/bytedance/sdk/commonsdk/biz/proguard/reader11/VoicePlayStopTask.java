package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.holder.ReaderHolder;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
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
        // Reads the book id when the task runs, not when it is built, so it stops whichever book
        // is current then.
        ReaderSession readerSession = ReaderSession.from(NovelCoreReaderManagerCallbackImpl.getContext(this.callback));
        long bookId = this.callback.currentBookId;
        ReaderHolder holder = readerSession.holder;
        if (holder != null) {
            // Assumes the holder is a ReaderPresenter; a null holder or manager makes this a
            // no-op.
            VoicePlayManager voicePlayManager = ((ReaderPresenter) holder).voicePlayManager;
            if (voicePlayManager != null) {
                voicePlayManager.stopPlay(bookId, 0, 1, 0);
            }
        }
    }
}
