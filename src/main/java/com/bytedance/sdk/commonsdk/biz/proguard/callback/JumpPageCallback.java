package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.booktask.BookTaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

/**
 * The chapter asked by loadChapterFromRemote was fetched: its reading state (built from the
 * loaded chapter when the manager holds none) is filled as on loadBookPage's cached path and the chapter is selected; a failure
 * (progress 1 login, 2 pay, 0 other) goes to the listener as onProgressChanged(status, index).
 */
public class JumpPageCallback implements BookTaskCallback {
    public final VoiceBookControllerImpl controller;
    public final int chapterIndex;
    public final String offset;
    public final PageListener listener;

    public JumpPageCallback(VoiceBookControllerImpl controller, int chapterIndex, String offset, PageListener listener) {
        this.controller = controller;
        this.chapterIndex = chapterIndex;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        ReadingState state = ReaderManager.getInstance().getPageByIndex(chapterIndex);
        if (state == null) {
            state = controller.buildChapterState(chapterIndex);
        }
        if (state != null) {
            controller.fillChapterState(chapterIndex, offset, state);
        }
        if (listener != null) {
            listener.onPageSelected(chapterIndex);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgressChanged(progress, chapterIndex);
        }
    }
}
