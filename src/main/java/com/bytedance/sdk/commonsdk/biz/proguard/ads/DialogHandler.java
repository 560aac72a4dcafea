/*
 * Handles the confirm action of a reward-ad dialog. It dismisses the dialog, reports a show event
 * when a listener is set, and then asks NovelAdRepository for an ad. The outcome goes to the play
 * callback of a newly created EncourageVideoAd. The rewardable flag chooses between the
 * chapter-end reward request and the ad config request, and each request gets a success forwarder
 * and a failure runnable wrapping the same callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.EncourageVideoAd;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import app.ad.model.AdInfo2;
import reader.chapter.model.RewardAdData;

public final class DialogHandler {

    public final RewardAdData listener;
    public final boolean rewardable;

    public DialogHandler(RewardAdData listener, boolean rewardable) {
        this.listener = listener;
        this.rewardable = rewardable;
    }

    /**
     * Both arguments must be a Dialog and a View, or the casts throw.
     */
    public void onConfirm(Object dialog, Object view) {
        Dialog dialogParam = (Dialog) dialog;
        View viewParam = (View) view;
        // Dismissed first, so the dialog closes even when no request follows.
        dialogParam.dismiss();

        if (this.listener != null) {
            ThreadUtils.reportEvent(AdUtils.getReadModeTag(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }

        ApiResultCallback<AdInfo2> playCallback = (new EncourageVideoAd()).playCallback;
        // With no play callback, no request is made at all.
        if (playCallback != null) {
            if (this.rewardable) {
                NovelAdRepository.INSTANCE.requestChapterEndReward(new RewardResultForwarder(this, playCallback), new AdFailForwarder(this, playCallback));
            } else {
                NovelAdRepository.INSTANCE.requestAdConfig(new AdObjectForwarder(this, playCallback), new ListenerDelegateTask(this, playCallback));
            }
        }
    }

}
