package com.bytedance.sdk.commonsdk.biz.proguard.playback;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

/**
 * Posted from a background task: shows the current progress and duration on the player view,
 * then the play state, on the main thread.
 */
public class SyncProgressTask implements Runnable {
    public final ReaderVoiceController controller;

    public SyncProgressTask(ReaderVoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        NovelUtils.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                ReaderTtsController.getInstance().syncProgress(true);
                controller.refreshUi();
            }
        });
    }
}
