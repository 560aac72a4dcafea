/*
 * Runnable that forwards a progress value, fixed at construction, to the controller's setProgress
 * each time it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task6;

public class SeekTask implements Runnable {
    public final ReaderTtsController controller;
    public final int progress;

    public SeekTask(ReaderTtsController controller, int progress) {
        this.controller = controller;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.controller.setProgress(progress);
    }
}
