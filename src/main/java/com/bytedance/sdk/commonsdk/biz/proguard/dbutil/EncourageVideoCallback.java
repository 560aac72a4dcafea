/*
 * Requests a reward ad while EventRegistry.depth allows it, then opens NovelAdJiliVideoActivity
 * with the returned ad info, tagged with 4000. Each accepted onRequest uses one unit of depth.
 * When none remains, or the result is null, the same toast message is shown instead.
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

public final class EncourageVideoCallback implements RewardAdCallback {

    @Override
    public void onRequest() {
        if (EventRegistry.depth <= 0) {
            DebugLogger.makeText(AppHelper.getAppContext(), "本次福利已抢光，请再试一次").show(false);
            return;
        }
        // Depth is decremented before the request, so the unit is spent even if no ad comes back.
        // For example, depth 1 allows one request, and the next call shows the toast.
        EventRegistry.depth--;
        NovelAdRepository.INSTANCE.requestTtsRewardAd(new SecondaryEventForwarder(this), new RegistryClearer(this));
    }

    @Override
    public void onResult(Object object) {
        AdInfo2 adInfo = (AdInfo2) object;
        if (adInfo != null) {
            adInfo.adType = 4000;
            Intent intent = new Intent(AppHelper.getAppContext(), NovelAdJiliVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adInfo);
            intent.putExtra("source_invoke_encourage_video", 4000);
            NetworkUtils2.startActivityWithToast(AppHelper.getAppContext(), intent);
            return;
        }
        DebugLogger.makeText(AppHelper.getAppContext(), "本次福利已抢光，请再试一次").show(false);
    }
}
