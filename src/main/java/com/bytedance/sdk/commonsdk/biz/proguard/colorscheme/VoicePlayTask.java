/*
 * Advances voice play by calling playNext on the held manager each time it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayTask implements Runnable {

    public final VoicePlayManager manager;

    public VoicePlayTask(VoicePlayManager voicePlayManager) {
        this.manager = voicePlayManager;
    }

    @Override
    public void run() {
        this.manager.playNext();
    }
}
