/*
 * When the shared RewardManager holds reward info, run speaks that info's text through the shared
 * ReaderVoiceController under GuideTtsIds.jiliVideoTtsId; with no info it does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.GuideTtsIds;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardManager;

public class AdExposureTask implements Runnable {
    @Override
    public void run() {
        RewardManager rewardManager = RewardManager.getInstance();
        if (rewardManager.rewardInfo != null) {
            ReaderVoiceController.getInstance().speak(GuideTtsIds.jiliVideoTtsId, rewardManager.rewardInfo.text);
        }
    }

    /**
     * The listener argument is not stored.
     */
    public AdExposureTask(TtsRewardListener rewardListener) {
    }
}
