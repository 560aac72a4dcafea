/*
 * Pauses TTS playback, sets the page view to PAUSE through setCallback, and tells the controller
 * the step is done.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

import novelreader.core.sdk.module.player.state.PlayState;

public class PauseAndCloseTask implements Runnable {
    public final ReaderVoiceController controller;
    public PauseAndCloseTask(ReaderVoiceController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        ReaderTtsController.getInstance().pausePlayback();
        PageView pageView = ReaderManager.getInstance().player;
        // With no player view, the pause still happens and notifyDone still runs.
        if (pageView != null) {
            pageView.setCallback(PlayState.PAUSE);
        }
        this.controller.notifyDone();
    }
}
