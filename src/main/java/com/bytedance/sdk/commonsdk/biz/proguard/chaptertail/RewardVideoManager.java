/*
 * Keeps the reward-video switch and interval and answers whether a reward video is due; one lazily
 * built instance is shared. Both values are read from default SharedPreferences only at
 * construction, and only if a current reader exists then; otherwise the switch stays off and the
 * interval stays 999. Prefetching goes through the session's bridge with the application context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 激励视频相关控制
 */
public class RewardVideoManager {

    public static volatile RewardVideoManager instance;
    public boolean rewardSwitchOn = false;

    public boolean rewardLoaded = false;

    public int rewardCount = 0;
    public int rewardInterval = 999;

    public Handler handler = null;

    public RewardVideoManager() {
        ReaderPresenter readerContext = ReaderHelper.getCurrentReader();
        if(readerContext != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(readerContext.mAppContext);
            rewardInterval = sharedPreferences.getInt("reward_video_interval", 999);
            rewardSwitchOn = sharedPreferences.getBoolean("reward_video_switch", false);
        }
        // The handler is bound to the main looper whichever thread builds the instance.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true only when the switch is on and rewardCount has reached rewardInterval, and then
     * sets the count to -1. For example, interval 5 and count 5 give true and leave the count at
     * -1.
     */
    public boolean shouldShowRewardVideo() {
        if(rewardSwitchOn){
            if(rewardCount >= rewardInterval){
                rewardCount = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * A null context, or a session without a bridge, leads to no preload.
     */
    public void prefetchAd(Context context) {
        if(context != null) {
            Context applicationContext = context.getApplicationContext();
            AdBridge adBridge = ReaderSession.get(applicationContext).readerCallback;
            if(adBridge != null) adBridge.preload(applicationContext);
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RewardVideoManager getInstance() {
        if(instance == null) {
            synchronized(RewardVideoManager.class) {
                if(instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

}
