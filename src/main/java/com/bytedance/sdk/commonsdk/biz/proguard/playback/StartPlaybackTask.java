/*
 * Runnable that resumes TTS playback through ReaderTtsController, marks the shared ReaderManager
 * player as PLAYING if one is bound, then calls the controller's onTaskComplete. Because of this
 * order, the player already shows PLAYING when the controller is told the task finished.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;

import novelreader.core.sdk.module.player.state.PlayState;

public class StartPlaybackTask implements Runnable {
    public final ReaderVoiceController controller;

    public StartPlaybackTask(ReaderVoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ReaderTtsController.getInstance().continuePlayback();
        PageView player = ReaderManager.getInstance().player;
        if (player != null) {
            player.setCallback(PlayState.PLAYING);
        }
        controller.onTaskComplete();
    }
}
