/*
 * Follows the same flow as EncourageVideoCallback, but is metered by SecondaryEventRegistry.depth
 * and tagged 5000. Each accepted onRequest spends one unit and asks NovelAdRepository for a TTS
 * reward ad. onResult opens NovelAdJiliVideoActivity with the ad info, or shows a toast when the
 * info is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardAdCallback;

import app.ad.model.AdInfo2;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public final class RewardVideoCallback implements RewardAdCallback {

    @Override
    public void onRequest() {
        if (SecondaryEventRegistry.depth <= 0) {
            DebugLogger.makeText(AppHelper.getAppContext(), "本次福利已抢光，请再试一次").show(false);
            return;
        }
        SecondaryEventRegistry.depth--;
        // The second argument, AdRewardRunnable, calls onRequest on the SecondaryEventRegistry
        // listener when it runs.
        NovelAdRepository.INSTANCE.requestTtsRewardAd(new RegistryEventForwarder(this), new AdRewardRunnable(this));
    }

    @Override
    public void onResult(Object object) {
        AdInfo2 adInfo = (AdInfo2) object;
        if (adInfo != null) {
            adInfo.adType = 5000;
            Intent intent = new Intent(AppHelper.getAppContext(), NovelAdJiliVideoActivity.class);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adInfo);
            intent.putExtra("source_invoke_encourage_video", 5000);
            NetworkUtils2.startActivityWithToast(AppHelper.getAppContext(), intent);
        } else {
            DebugLogger.makeText(AppHelper.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }
}
