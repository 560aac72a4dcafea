/*
 * Runnable that, when run, calls refresh on the manager held by the given VoicePlayActivityTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

public class ReaderSyncRunnable implements Runnable {
    public final VoicePlayActivityTask task;

    public ReaderSyncRunnable(VoicePlayActivityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.refresh();
    }
}
