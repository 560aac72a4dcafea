// Stand-in for GMRewardAd of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.view.View;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdBase;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A rewarded video: show plays a placeholder, rewards, then closes. */
public class GMRewardAd extends GMAdBase {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        post(() -> {
            if (noAdUnit()) {
                callback.EeKkXgĄEeKkXgϮĄ(AdError.noAdUnit());
                return;
            }
            fill();
            callback.a0BA9sāa0BA9sতā();
            callback.pv4ItZĂpv4ItZޒĂ();
        });
    }

    public void showRewardAd(Activity activity) {
        if (loaded == null || activity == null) {
            return;
        }
        View view = placeholder(activity);
        activity.addContentView(view, matchParent());
        post(() -> {
            if (listener != null) {
                listener.HATDArĆHATDArƃĆ();
                listener.d6XrQĎd6XrQҵĎ();
                listener.pv4ItZĂpv4ItZޒĂ(new RewardItem(true));
            }
            remove(view);
            loaded = null;
            if (listener != null) {
                listener.EeKkXgĄEeKkXgϮĄ();
            }
        });
    }
}
