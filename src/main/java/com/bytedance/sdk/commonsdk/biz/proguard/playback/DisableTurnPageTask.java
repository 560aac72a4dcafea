/*
 * Resets the controller's page-turn state. When ReaderManager has autoPlay set, it also disables
 * page turning in the reader and starts the previous chapter through ReaderTtsController.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

public class DisableTurnPageTask implements Runnable {
    public final ReaderVoiceController controller;
    public DisableTurnPageTask(ReaderVoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.resetPageTurn();
        if (ReaderManager.getInstance().autoPlay) {
            ReaderMessenger.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            ReaderTtsController.getInstance().playPreviousChapter();
        }
        // The UI refresh runs in either branch, after any chapter change.
        ReaderVoiceController.getInstance().refreshUi();
    }
}
