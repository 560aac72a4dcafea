/*
 * When run, sets the current page view's tip to PLAYING, and does nothing while no player is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;

import novelreader.core.sdk.module.player.state.PlayState;

public class ResumePlayTask implements Runnable {

    @Override
    public void run() {
        PageView player = ReaderManager.getInstance().player;
        if(player!=null) {
            player.setTipData(PlayState.PLAYING);
        }
    }

    public ResumePlayTask(TingMessageHandler handler) {
    }
}
