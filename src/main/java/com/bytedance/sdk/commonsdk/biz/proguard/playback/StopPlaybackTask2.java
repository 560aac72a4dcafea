/*
 * Stops TTS playback, shows the STOP tip on the player view when one exists, and then calls
 * notifyDone on the controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

import novelreader.core.sdk.module.player.state.PlayState;

public class StopPlaybackTask2 implements Runnable {
    public final ReaderVoiceController controller;
    public StopPlaybackTask2(ReaderVoiceController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        ReaderTtsController.getInstance().stopPlayback();
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            pageView.setTipData(PlayState.STOP);
        }
        // Unlike PauseTask, it neither notifies the host nor changes ReaderManager.playState.
        controller.notifyDone();
    }
}
