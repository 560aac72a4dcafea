// Stand-in for SpeechVoiceSdk of the XLX voice-read ad SDK (not served by Maven Central).
package com.xlx.speech.voicereadsdk.entrance;

import android.app.Application;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

/** The SDK's entry: init always succeeds. */
public class SpeechVoiceSdk {
    private static final SpeechVoiceManager MANAGER = new SpeechVoiceManager();
    private static VoiceConfig config;

    public static void init(Application application, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static SpeechVoiceManager getAdManger() {
        return MANAGER;
    }
}
