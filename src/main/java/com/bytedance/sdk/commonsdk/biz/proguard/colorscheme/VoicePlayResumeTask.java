/*
 * Resets voice play on the start task's manager and then starts it again; VoicePlayStartTask
 * queues it 2000 ms after pausing reading.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayResumeTask implements Runnable {
    public final VoicePlayStartTask task;

    public VoicePlayResumeTask(VoicePlayStartTask voicePlayStartTask) {
        this.task = voicePlayStartTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        VoicePlayManager.resetVoicePlay(this.task.manager);
        VoicePlayManager.startVoicePlay(this.task.manager);
    }
}
