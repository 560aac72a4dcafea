/*
 * Pauses reading, then queues a VoicePlayResumeTask on the main thread 2000 ms later, which resets
 * and restarts voice play on this task's manager. The reader is used only for the pause.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;

public class VoicePlayStartTask implements Runnable {

    public final VoicePlayManager manager;
    public final FBReader reader;

    public VoicePlayStartTask(VoicePlayManager voicePlayManager, FBReader fBReader) {
        manager = voicePlayManager;
        reader = fBReader;
    }

    @Override
    public void run() {
        reader.pauseReading();
        ThreadUtils2.runOnMainThreadDelayed(new VoicePlayResumeTask(this), 2000L);
    }
}
