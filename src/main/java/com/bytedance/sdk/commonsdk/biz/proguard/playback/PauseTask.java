/*
 * Stops TTS playback and notifies the host with false. It then shows the PAUSE tip on the player
 * view and records PAUSE_PLAYING in ReaderManager before signalling the controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

import novelreader.core.sdk.module.player.state.PlayState;

public class PauseTask implements Runnable {
    public final ReaderVoiceController controller;
    public PauseTask(ReaderVoiceController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        ReaderTtsController.getInstance().stopPlayback();
        ReaderTtsController.getInstance().notifyHost(false);
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            pageView.setTipData(PlayState.PAUSE);
        }
        // The state is written whether or not a player view exists, and before notifyDone runs.
        ReaderManager.getInstance().playState = PlayState.PAUSE_PLAYING;
        this.controller.notifyDone();
    }
}
