/*
 * Callback that RewardManager.startRewardPlay installs as the video reward callback: when it
 * reports state 1 it resumes reader voice playback, and other states are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

/**
 * 本地监听器，用于监听激励的状态进行通知
 */
public class PlayStateListener implements ShelfCallback {
    public PlayStateListener(RewardManager manager) {}

    @Override
    public void onStateChanged(int state, int msg) {
        if (state == 1) {
            ReaderVoiceController.getInstance().resume();
        }
    }
}
