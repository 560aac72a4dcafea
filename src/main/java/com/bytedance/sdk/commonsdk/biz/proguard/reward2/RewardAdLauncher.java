/*
 * Starts the session-side reward video. run() spends one unit of RewardSessionHolder.rewardCount
 * and asks NovelAdRepository for a TTS reward ad, passing a RewardDataRelay for the result and a
 * RewardRetryTask as fallback. Both lead back to RewardSessionHolder.rewardHandler, so a fallback
 * calls run() again, and retries stop once the count reaches zero. onResult opens
 * NovelAdJiliVideoActivity with the ad info tagged 7000; a null result gets the same toast as an
 * empty count.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

import app.ad.model.AdInfo2;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
* 用于激励视频发起的任务，触发后激励任务发起
 */
public final class RewardAdLauncher implements ResultCallback {
    @Override
    public void run() {
        // The count caps the first request plus its retries: from 2, one request and one retry are
        // made, and the next fallback finds 0 and only shows the toast.
        if (RewardSessionHolder.rewardCount > 0) {
            RewardSessionHolder.rewardCount = RewardSessionHolder.rewardCount - 1;
            NovelAdRepository.INSTANCE.requestTtsRewardAd(new RewardDataRelay(this), new RewardRetryTask(this));
        } else {
            DebugLogger.makeText(AppHelper.getAppContext(), "\u672c\u6b21\u798f\u5229\u5df2\u62a2\u5149\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21").show(false);
        }
    }

    @Override
    public void onResult(Object data) {
        AdInfo2 videoAdInfo = (AdInfo2) data;
        if (videoAdInfo != null) {
            videoAdInfo.adType = 7000;
            Intent startJiliVideoIntent = new Intent(AppHelper.getAppContext(), NovelAdJiliVideoActivity.class);
            startJiliVideoIntent.addFlags(268435456);
            startJiliVideoIntent.putExtra("no_ad_invoke_encourage_video_data_info", videoAdInfo);
            startJiliVideoIntent.putExtra("source_invoke_encourage_video", 7000);
            NetworkUtils2.startActivity(AppHelper.getAppContext(), startJiliVideoIntent);
        } else {
            DebugLogger.makeText(AppHelper.getAppContext(), "\u672c\u6b21\u798f\u5229\u5df2\u62a2\u5149\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21").show(false);
        }
    }
}
