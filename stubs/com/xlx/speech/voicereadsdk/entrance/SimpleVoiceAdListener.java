// Stand-in for SimpleVoiceAdListener of the XLX voice-read ad SDK (not served by Maven Central).
package com.xlx.speech.voicereadsdk.entrance;

/** Hears a shown voice ad; callers override what they need. */
public abstract class SimpleVoiceAdListener {
    public void onAdShow() {
    }

    public void onAdError(int code) {
    }

    public void onRewardVerify(String token, String rewardName, String rewardAmount) {
    }

    public void onAdClose() {
    }
}
