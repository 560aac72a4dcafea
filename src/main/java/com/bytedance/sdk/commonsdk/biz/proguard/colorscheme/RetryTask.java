/*
 * Second step of ReaderVoiceRestartTask: when run, it calls a method on that task's voice play
 * manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

public class RetryTask implements Runnable {
    public final ReaderVoiceRestartTask restartTask;

    public RetryTask(ReaderVoiceRestartTask task) {
        this.restartTask = task;
    }

    @Override
    public void run() {
        restartTask.manager.ZZvbyċZZvbyઝċ();
    }
}
