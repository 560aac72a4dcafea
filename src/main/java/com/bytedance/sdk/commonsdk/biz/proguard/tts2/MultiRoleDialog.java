/*
 * Listener for the multi-role TTS reward dialog, tying show, hide, dismiss, cancel and success
 * events to the shared reward callback in NovelUtility, the ad repository and statistics.
 * onSuccess records the integer result, sets vipState and pending, and posts a TrialDialogTask 1.5
 * s later. That task reads and clears the same pending flag, so onDismiss decides by it whether to
 * consume the pending speech or cancel the controller's pending reward.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardSessionForwarder;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardCancelTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardSessionHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;

import app.novel.shelf.NovelCommentManager;
import novelreader.core.sdk.module.player.state.PlayState;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;

public class MultiRoleDialog implements DialogListener {
    /**
     * Null until onSuccess receives 1 (true) or 2 (false); other results leave it unchanged.
     */
    public Boolean vipState;
    /**
     * Shared with TrialDialogTask: the task speaks only while this is true, then clears it.
     */
    public boolean pending = true;
    public TtsMultiRolesInfo presenter;

    public MultiRoleDialog(Activity activity, TtsMultiRolesInfo presenterInfo) {
        presenter = presenterInfo;
    }

    @Override
    public void setVisible(boolean flag) {

    }

    @Override
    public void onShow() {
        ShelfCallback callback = NovelUtility.videoRewardCallback;
        if (callback != null) {
            callback.updateState(4, 0);
        }
        if (presenter != null) {
            // Set before the multi-role reward ad is requested. With a null presenter both steps
            // are skipped.
            RewardSessionHolder.rewardCount = presenter.count;
            NovelAdRepository.INSTANCE.requestTtsMultirolesReward(new RewardSessionForwarder(), new RewardCancelTask());
        }
        TtsStatistics.getInstance().reportAdShow("novel", "click", "afd", "1429", "tts_multi", null, null, null);
    }

    @Override
    public void onHide() {
        ShelfCallback callback = NovelUtility.videoRewardCallback;
        if (callback != null) {
            callback.updateState(5, 0);
        }
        if (presenter != null) {
            NovelCommentManager.getInstance(AppHelper.getAppContext()).refreshShelf("memberReaderTTS");
        }
        TtsStatistics.getInstance().reportVipPopupClick();
    }

    @Override
    public void onDismiss() {
        // The first dismiss after a success clears pending so the delayed task stays silent; a
        // dismiss with pending already false cancels the controller's pending reward instead.
        if (pending) {
            pending = false;
        } else {
            ReaderVoiceController.getInstance().cancelPendingReward();
        }
    }

    @Override
    public void onCancel() {
        PageView player = ReaderManager.getInstance().player;
        if (player != null) {
            player.setTipData(PlayState.REFRESHING);
        }
        ShelfCallback callback = NovelUtility.videoRewardCallback;
        if (callback != null) {
            callback.updateState(3, 0);
            // Dropping the callback and resetting rewardState to -1 means later show, hide and
            // cancel calls skip the callback until something sets it again.
            NovelUtility.videoRewardCallback = null;
            NovelUtility.rewardState = -1;
        } else {
            ReaderMessenger.getInstance().sendMessage("READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE", null);
        }
    }
    @Override
    public void onSuccess(Object msg) {
        // msg must be an Integer, or the cast throws; e.g. 2 stores rewardState 2 and sets
        // vipState false, while 3 is stored but keeps the previous vipState.
        Integer num = (Integer) msg;
        NovelUtility.rewardState = num;
        if (num == 1) {
            this.vipState = true;
        } else if (num == 2) {
            this.vipState = false;
        }
        pending = true;
        NovelUtils.postDelayed(new TrialDialogTask(this), 1500L);
        TtsStatistics.getInstance().reportPopupShow();
    }
}
