/*
 * Wraps one call on the voice play manager given at construction as a Runnable that can be posted
 * to run later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePauseTask implements Runnable {
    public final VoicePlayManager manager;

    public VoicePauseTask(VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.qF9yRœqF9yRඡœ();
    }
}
