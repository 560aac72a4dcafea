/*
 * Starts the RewardHolder-side reward video, in parallel with RewardAdLauncher but tagged 6000.
 * run() spends one unit of RewardHolder.rewardCount and requests a TTS reward ad, with a
 * RewardDataForwarder for the result and a RewardTaskRunner as fallback. Both lead back to
 * RewardHolder.rewardHandler, so each fallback retries through run() until the count is spent.
 * onResult opens NovelAdJiliVideoActivity with the ad info and then resets voice playback if the
 * reader was paused; a null result only shows the toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

import app.ad.model.AdInfo2;
import novelreader.core.sdk.module.player.state.PlayState;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
* 用于激励视频发起的任务，触发后激励任务发起
 */
public final class RewardVideoLauncher implements ResultCallback {
    @Override
    public void run() {
        // From a count of 1, one request is made, and a fallback then finds 0 and shows the toast
        // instead.
        if (RewardHolder.rewardCount > 0) {
            RewardHolder.rewardCount = RewardHolder.rewardCount - 1;
            NovelAdRepository.INSTANCE.requestTtsRewardAd(new RewardDataForwarder(this), new RewardTaskRunner(this));
        } else {
            DebugLogger.makeText(AppHelper.getAppContext(), "\u672c\u6b21\u798f\u5229\u5df2\u62a2\u5149\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21").show(false);
        }
    }

    @Override
    public void onResult(Object data) {
        AdInfo2 videoAdInfo = (AdInfo2) data;
        if (videoAdInfo != null) {
            videoAdInfo.adType = 6000;
            Intent startJiliVideoIntent = new Intent(AppHelper.getAppContext(), NovelAdJiliVideoActivity.class).addFlags(268435456);
            startJiliVideoIntent.putExtra("no_ad_invoke_encourage_video_data_info", videoAdInfo);
            startJiliVideoIntent.putExtra("source_invoke_encourage_video", 6000);
            NetworkUtils2.startActivity(AppHelper.getAppContext(), startJiliVideoIntent);

            // This is checked after the video activity is launched: a reset happens only from the
            // paused state, and other play states are left as they are.
            if (ReaderManager.getInstance().playState == PlayState.PAUSE_PLAYING) {
                ReaderVoiceController.getInstance().reset();
            }
        } else {
            DebugLogger.makeText(AppHelper.getAppContext(), "\u672c\u6b21\u798f\u5229\u5df2\u62a2\u5149\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21").show(false);
        }
    }
}
