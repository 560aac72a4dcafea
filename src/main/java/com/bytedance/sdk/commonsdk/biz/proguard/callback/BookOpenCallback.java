package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.booktask.BookTaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

/**
 * The voice book's catalog was opened for loadBookPage: once it is loaded the chapters count as
 * loaded and the asked chapter is fetched; a failure (progress 1 login, 2 pay, 0 other) goes to
 * the listener as onProgressChanged(status, chapterIndex), as loadChapterFromRemote reports one.
 */
public class BookOpenCallback implements BookTaskCallback {
    public final VoiceBookControllerImpl controller;
    public final int chapterIndex;
    public final String offset;
    public final PageListener listener;

    public BookOpenCallback(VoiceBookControllerImpl controller, int chapterIndex, String offset, PageListener listener) {
        this.controller = controller;
        this.chapterIndex = chapterIndex;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        controller.chaptersLoaded = true;
        controller.loadChapterFromRemote(chapterIndex, offset, listener);
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgressChanged(progress, chapterIndex);
        }
    }
}
