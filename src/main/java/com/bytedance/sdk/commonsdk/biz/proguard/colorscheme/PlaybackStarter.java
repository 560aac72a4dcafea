/*
 * Starts a new countdown timer for the TTS manager when run. It wires the manager's event listener
 * to the timer and then clears the cancelled flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

public class PlaybackStarter implements Runnable {
    public final MultiRoleTtsManager host;
    public final long seconds;
    public final int sceneId;

    public PlaybackStarter(MultiRoleTtsManager manager, long seconds, int scene) {
        this.host = manager;
        this.seconds = seconds;
        this.sceneId = scene;
    }

    @Override
    public void run() {
        // The timer takes milliseconds, so 30 seconds becomes 30000.
        host.speechTask = new com.bytedance.sdk.commonsdk.biz.proguard.bookTail.PageCountDownTimer(seconds * 1000, sceneId);
        host.speechTask.listener = host.eventListener;
        host.speechTask.start();
        host.speechCancelled = false;
    }
}
