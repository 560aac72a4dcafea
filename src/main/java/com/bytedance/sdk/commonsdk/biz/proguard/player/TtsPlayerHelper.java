package com.bytedance.sdk.commonsdk.biz.proguard.player;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

/** The voice player screen's hook into the reader's TTS playback. */
public final class TtsPlayerHelper {

    private static volatile TtsPlayerHelper instance;

    private TtsPlayerHelper() {
    }

    public static TtsPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (TtsPlayerHelper.class) {
                if (instance == null) {
                    instance = new TtsPlayerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The player shows PAUSE_PLAYING (voice held for a spoken message): read as keeping the
     * playback position, as playMessage does before it sets that state, so restoreAndStartVoice
     * can resume there. saveState keeps the first snapshot, so repeated calls do not move it.
     */
    public void onPausePlaying() {
        ReaderVoiceController.getInstance().saveState();
    }
}
