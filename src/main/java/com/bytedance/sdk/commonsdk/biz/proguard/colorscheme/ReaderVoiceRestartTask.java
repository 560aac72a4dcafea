/*
 * Runs two steps in order. It first calls a method on the reader, then posts a RetryTask that
 * calls the voice play manager 500 ms later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class ReaderVoiceRestartTask implements Runnable {
    public final VoicePlayManager manager;
    public final FBReader reader;

    public ReaderVoiceRestartTask(VoicePlayManager manager, FBReader reader) {
        this.manager = manager;
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.xhnn2Ƅxhnn2ŗƄ();
        reader.postDelayed(new RetryTask(this), 500L);
    }
}
