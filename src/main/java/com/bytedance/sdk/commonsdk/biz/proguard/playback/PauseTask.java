package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

import novel.reader.core.tts.player.state.PlaybackState;

/**
 * Stops TTS, marks the page view PAUSE and records PAUSE_PLAYING.
 */
public class PauseTask implements Runnable {
    public final ReaderVoiceController controller;
    public PauseTask(ReaderVoiceController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        ReaderTtsController.getInstance().stopPlayback();
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            pageView.setTipData(PlaybackState.PAUSE);
        }
        // Recorded even when no player view exists.
        ReaderManager.getInstance().playState = PlaybackState.PAUSE_PLAYING;
        this.controller.notifyDone();
    }
}
