package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

/**
 * Posted when a reward video ends while the chapter's TTS reward is still valid: listening goes on.
 */
public final class TtsReloadTask implements Runnable {
    @Override
    public void run() {
        ReaderVoiceController.getInstance().onRewardGranted();
    }
}
