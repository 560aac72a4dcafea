/*
 * Runnable that looks up the current reader presenter through the reader helper and invokes a
 * method on its voice play manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderPresenter;

public class VoicePlayStopTask implements Runnable {
    public VoicePlayStopTask(LiteReaderView view) {
    }

    @Override
    public void run() {
        ReaderPresenter fbReader = ReaderHelper.getCurrentReader();
        // Either the presenter or its voice play manager may be null; each null ends the run
        // without effect.
        if (fbReader != null) {
            VoicePlayManager voicePlayManager = fbReader.mVoicePlayManager;
            if (voicePlayManager != null) {
                voicePlayManager.sdE0CđsdE0Cමđ();
            }
        }
    }
}
