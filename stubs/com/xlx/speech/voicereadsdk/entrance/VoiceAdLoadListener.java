// Stand-in for VoiceAdLoadListener of the XLX voice-read ad SDK (not served by Maven Central).
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoaded(String rewardVerifyToken);

    void onAdLoadError(int code, String msg);
}
