/*
 * Runnable that binds the controller to the current ReaderManager player, which may be null, and
 * then reports completion through onTaskComplete.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;

public class StopPlaybackTask implements Runnable {
    public final ReaderVoiceController controller;

    public StopPlaybackTask(ReaderVoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PageView player = ReaderManager.getInstance().player;
        controller.bindPageView(player);
        controller.onTaskComplete();

    }
}
