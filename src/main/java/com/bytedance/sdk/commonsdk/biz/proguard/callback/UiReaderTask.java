package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.controller.ReaderPresenter;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

/**
 * Posted on the full reader's UI thread when the voice book ends its page: the reader's
 * presenter runs its "nextPageVoice" action there, as VoiceBookControllerImpl.close does
 * directly when the reader does not draw through FBReader.
 */
public class UiReaderTask implements Runnable {
    public final VoiceBookControllerImpl controller;
    public final FBReader reader;

    public UiReaderTask(VoiceBookControllerImpl controller, FBReader reader) {
        this.controller = controller;
        this.reader = reader;
    }

    @Override
    public void run() {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (presenter == null) {
            return;
        }
        BaseAction action = presenter.actions.get("nextPageVoice");
        if (action != null) {
            action.checkAndRun();
        }
    }
}
