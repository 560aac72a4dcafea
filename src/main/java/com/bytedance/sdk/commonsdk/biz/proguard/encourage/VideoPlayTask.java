/*
 * Acts as EncourageVideoAd's playCallback: onVideoReady launches the reward video activity, and
 * retryPlay repeats the request on failure. Retries consume adInfo.retryLeft and use the same slot
 * as the first request. Each retry creates new listeners that route success back to onVideoReady,
 * and the chapter-end failure listener routes back to retryPlay. When attempts run out, or no
 * video is returned, a parse-failure toast is shown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import app.ad.model.AdInfo2;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public class VideoPlayTask implements ApiResultCallback<AdInfo2> {
    public final EncourageVideoAd owner;

    public VideoPlayTask(EncourageVideoAd adInfo2) {
        this.owner = adInfo2;
    }

    @Override
    public void retryPlay() {
        // Retry while attempts remain; once exhausted, reset the counter and report the failure
        if (owner.adInfo != null && owner.adInfo.retryLeft > 0) {
            // With retryLeft 2, two failures trigger two more requests; the third failure resets
            // retryLeft to retryTotal and shows the toast.
            owner.adInfo.retryLeft--;
            if (owner.useAltSlot) {
                NovelAdRepository.INSTANCE.requestChapterEndReward(new NestedObjectForwarder(this), new VideoEndListener(this));
            } else {
                NovelAdRepository.INSTANCE.requestAdConfig(new RewardSuccessListener(this), new NestedVoidForwarder(this));
            }
            return;
        }
        if (owner.adInfo != null) {
            owner.adInfo.retryLeft = owner.adInfo.retryTotal;
        }
        DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
    }

    @Override
    public void onVideoReady(AdInfo2 value) {
        Activity top = NovelUtils.getTopActivity();
        if (top != null) {
            // If the video activity is already in front, the call returns, so a second player is
            // not stacked on top.
            if (TextUtils.equals(top.getClass().getName(), NovelAdJiliVideoActivity.class.getName())) {
                return;
            }
        }

        if (value != null) {
            // The player grants the free reading of this source (2000) when the video ends.
            value.adType = 2000;
            Intent intent = new Intent(AppHelper.getAppContext(), NovelAdJiliVideoActivity.class);
            // The activity is started from the application context rather than an Activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", value);
            intent.putExtra("source_invoke_encourage_video", 2000);
            NetworkUtils2.startActivity(AppHelper.getAppContext(), intent);
        } else {
            // A null result does not retry; it only shows the toast.
            DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
        }
    }

}
