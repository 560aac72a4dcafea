/*
 * Exposes a reward video ad through RewardAdContract. At construction it chooses the GroMore
 * reward video adapter for MEDIA_GRO_MORE or the TopOn reward video ad for MEDIA_TOP_ON, passing
 * each the placement, custom data and timeout. Every method null-checks the delegate, so an
 * unknown mediation type, or any call after destroy, yields false, null or nothing. The
 * construction activity is kept for wrapping listeners, while the show overloads can target
 * another activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.feed.RewardAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.RewardVideoAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.TopOnRewardVideoAd;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardAdContract;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;

public class InterstitialAdWrapper implements RewardAdContract {
    RewardAd delegate;
    private Activity activity;


    public InterstitialAdWrapper(Activity activity, String placementId) {
        // Uses empty custom data and a timeout of 0, passed to the delegate as is.
        this(activity, placementId, "", 0);

    }

    @Override
    public boolean isReady() {
        if (delegate != null) {
            return delegate.isReady();
        }
        return false;
    }

    @Override
    public AdInfo2 getAdResult() {
        if (delegate != null) {
            return delegate.getAdResult();
        }
        return null;
    }

    @Override
    public void setAdListener(RewardVideoListener listener) {
        if (delegate != null) {
            // The listener is bound to the activity given at construction, not to any activity
            // later passed to show.
            delegate.setRewardListener(new RewardAdListener(activity, listener));
        }

    }

    @Override
    public void setCustomData(String data) {
        if (delegate != null) {
            // Lets custom data be set after construction; when there is no delegate it is ignored.
            delegate.setCustomData(data);
        }

    }


    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        // Clearing the delegate makes every later call a no-op.
        delegate = null;
    }

    @Override
    public boolean isLoaded() {
        if (delegate != null) {
            return delegate.isLoaded();
        }
        return false;
    }

    @Override
    public void load() {
        // Without a delegate nothing is loaded and no time is recorded.
        if (delegate != null) {
            delegate.load();
            // remember when the last reward video load was requested
            AdTimer.getInstance().setRewardVideoTime(System.currentTimeMillis());
        }
    }

    @Override
    public void showWithPlacement(Activity activity, String placementId) {
        if (delegate != null) {
            delegate.showWithPlacement(activity, placementId);
        }
    }

    @Override
    public void show() {
        if (delegate != null) {
            delegate.show();
        }

    }


    @Override
    public void show(Activity activity) {
        if (delegate != null) {
            delegate.show(activity);
        }
    }

    public InterstitialAdWrapper(Activity activity, String placementId, String data, int timeout) {
        this.activity = activity;
        if (MediaAdHelper.getAdType().equals("MEDIA_GRO_MORE")) {
            delegate = new RewardVideoAdapter(activity, placementId, data, timeout);
        } else if (MediaAdHelper.getAdType().equals("MEDIA_TOP_ON")) {
            delegate = new TopOnRewardVideoAd(activity, placementId, data, timeout);

        }

    }

}
