/*
 * Runnable that stops the presenter's voice playback when run, and does nothing if the presenter
 * has no VoicePlayManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderPresenter;

public class VoicePlayStopTask implements Runnable {
    public final ReaderPresenter presenter;

    public VoicePlayStopTask(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Reads the field when the task runs, so it stops whichever manager is set at that moment,
        // not the one present at construction.
        VoicePlayManager voiceManager = this.presenter.mVoicePlayManager;
        if (voiceManager != null) {
            voiceManager.stop();
        }
    }
}
