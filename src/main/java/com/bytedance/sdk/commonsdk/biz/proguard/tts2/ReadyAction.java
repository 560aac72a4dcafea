package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

/**
 * Runs on the UI thread once WaitForReadyTask ends after a page change: the listener's auto-play
 * check for the same book, which refreshes the player title only when the controller became
 * ready (mPayManager) and does nothing after a timeout.
 */
public class ReadyAction implements Runnable {
    public final WaitForReadyTask task;

    public ReadyAction(WaitForReadyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner != null) {
            task.owner.checkAutoPlay(false);
        }
    }
}
