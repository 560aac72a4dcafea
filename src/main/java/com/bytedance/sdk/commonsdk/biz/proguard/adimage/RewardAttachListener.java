/*
 * Attach listener for the reward ad host: on attach it resets state, starts theme listening,
 * dispatches a time reward read from default preferences, applies the theme and checks unfinished
 * rewards; on detach it unregisters the theme tag, the host and the event key from CacheFactory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import reader.chapter.model.RewardAdData;

public class RewardAttachListener implements View.OnAttachStateChangeListener {

    public final ReaderAdHostView host;

    /**
     * 奖励附加侦听器
     * @param host host
     */
    public RewardAttachListener(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        host.resetAdState();
        ReaderAdHostView.startThemeListening(host);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
        if (sp != null) {
            // The stored value, default 15, is multiplied by 60 and sent as a string: 15 becomes
            // "900".
            int time = sp.getInt("reward_video_free_ad_time", 15);
            RewardAdData rewardAdData = new RewardAdData();
            rewardAdData.type = "time";
            rewardAdData.value = "" + time * 60;
            ReaderAdHostView.dispatchAdEvent(host, rewardAdData);
        }
        host.refreshAdTheme(NightModeHelper.isNightMode());
        ReaderAdHostView.callListenRewardNotComplete(host);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detach unregisters the same three keys as BannerAttachListener2 does.
        CacheFactory.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        CacheFactory.getInstance().unregister(host);
        CacheFactory.getInstance().unregister(ReaderAdHostView.eventKey);
    }
}
