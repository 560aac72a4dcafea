/*
 * Resets page-turn state, then either moves to the next chapter or resumes playback depending on
 * ReaderManager.pageTurnEnabled. The UI is refreshed in both cases.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

public class PausePageTurnTask implements Runnable {
    public final ReaderVoiceController controller;
    public PausePageTurnTask(ReaderVoiceController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        this.controller.resetPageTurn();
        // When enabled, reader page turning is disabled by message before the next chapter starts
        // playing.
        if (ReaderManager.getInstance().pageTurnEnabled) {
            ReaderMessenger.getInstance().sendMessage("READER_MEG_DISABLE_TURN_PAGE", null);
            ReaderTtsController.getInstance().playNextChapter();
        } else {
            this.controller.resumePlayback();
        }
        ReaderVoiceController.getInstance().refreshUi();
    }
}
