/*
 * Decides when reader voice playback must be gated behind a reward video, and starts that flow.
 * checkPlayExpired caches the reward payload and the stored expiry time for the current chapter
 * id, reloading both only when that id changes. It reports expiry only when a payload exists,
 * membershipStatus is not 1, validSeconds is positive, night mode is on and the expiry time has
 * passed. startRewardPlay relies on the payload cached by that check; it registers a
 * PlayStateListener and shows the free-trial dialog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.TtsRewardCache;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.TtsDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

import novelreader.core.sdk.module.tts.reward.EventPayload;

public class RewardManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile RewardManager instance;
    /**
     * Chapter id that the cached rewardInfo and expireTime were loaded for; it is cleared after an
     * expiry so that the next check reloads both.
     */
    public String lastUserId = "";
    public EventPayload rewardInfo;
    public int checkCount;

    public long expireTime;

    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检测是否位于有效观看时间内 , 如果不在需要播放激励视频
     * forceCheck : 强制检查
     */
    public boolean checkPlayExpired(boolean forceCheck) {
        // A non-forced call increments checkCount and then resets it to 0, so from 0 it reaches 1
        // and passes. Only a negative count makes non-forced calls return false, until the
        // increment brings it back to 0.
        if (forceCheck || ++checkCount >= 0) {
            if (!forceCheck) {
                checkCount = 0;
            }
            String currentEntityId = ReaderManager.getInstance().getCurrentChapterCid();
            if (TextUtils.isEmpty(currentEntityId)) {
                rewardInfo = null;
            }
            if (!lastUserId.equals(currentEntityId)) {
                lastUserId = currentEntityId;
                rewardInfo = TtsRewardCache.getPayload(currentEntityId);
                SharedPreferences sp = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
                // With no preferences or no stored key, expireTime is -1, so any current time is
                // later and the check reports expired.
                expireTime = sp != null ? sp.getLong("key_legal_tts_reward_play_expire_time", -1L) : -1L;
            }
            if (rewardInfo == null ) {
                return false;
            } else if (AppHolder.membershipInfo.membershipStatus == 1) {
                return false;
            } else if (rewardInfo.validSeconds > 0 && NightModeHelper.isNightMode()) {
                long now = System.currentTimeMillis();
                if (now > expireTime) {
                    // Playback is stopped and reset only if it is still running, before expiry is
                    // reported.
                    if (ReaderVoiceController.getInstance().isPlaying()) {
                        ReaderVoiceController.getInstance().stop();
                        ReaderVoiceController.getInstance().reset();
                    }
                    lastUserId = "";
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }


    }

    public void startRewardPlay(Activity activity) {
        // Without a payload cached by an earlier checkPlayExpired there is no dialog to show, so
        // no state is changed.
        if (rewardInfo == null) {
            return;
        }
        //播放
        NovelUtility.rewardState = 1;
        // This listener resumes voice playback when the reward flow reports state 1.
        NovelUtility.videoRewardCallback = new PlayStateListener(this);
        TtsDialogHelper.showFreeTrialDialog(activity, rewardInfo, rewardInfo.entityId);
    }
}
