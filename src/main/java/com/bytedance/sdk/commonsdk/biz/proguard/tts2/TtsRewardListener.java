/*
 * Reacts to the TTS reward dialog: showing it records the payload's reward count and requests a
 * reward ad, success schedules spoken feedback 300 ms later, and hiding it refreshes the shelf.
 * Statistics are reported whether or not a payload was given, and the remaining callbacks do
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardFinishTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardSuccessForwarder;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import app.novel.shelf.NovelCommentManager;
import novelreader.core.sdk.module.tts.reward.EventPayload;

public class TtsRewardListener implements DialogListener {
    public final EventPayload reader;

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onHide() {
        if (this.reader != null) {
            NovelCommentManager.getInstance(AppHelper.getAppContext()).refreshShelf("memberReaderTTSReward");
        }
        TtsStatistics.getInstance().reportVipPopupClick();
    }

    @Override
    public void onSuccess(Object value) {
        // AdExposureTask speaks RewardManager's reward text as it stands when the task runs; the
        // value passed here is ignored.
        ThreadUtils.postDelayed(new AdExposureTask(this), 300L);
        TtsStatistics.getInstance().reportPopupShow();
    }

    @Override
    public void onShow() {
        if (this.reader != null) {
            // The count is stored in RewardHolder before the ad request, whose callback objects
            // receive no payload of their own.
            RewardHolder.rewardCount = this.reader.rewardCount;
            NovelAdRepository.INSTANCE.requestTtsRewardAd(new RewardSuccessForwarder(), new RewardFinishTask());
        }
        TtsStatistics.getInstance().reportAdShow("novel", "click", "afd", "1429", "tts_free", null, null, null);
    }

    public TtsRewardListener(EventPayload reader) {
        this.reader = reader;
    }
}
