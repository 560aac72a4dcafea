/*
 * Picks one full-screen ad adapter at construction, based on the string MediaAdHelper.getAdType()
 * returns, and forwards each FullScreenAd call to it. "MEDIA_GRO_MORE" selects the GroMore adapter
 * and "MEDIA_TOP_ON" the TopOn one, and the shorter constructors fill uid with an empty string and
 * width with 0. All forwarding goes through the single delegate field, which destroy clears. Calls
 * made after destroy, or when no adapter was built, do nothing or return false or null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.fullscreen.FullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.fullscreen.FullScreenAdAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GroMoreFullScreenAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.ToponFullScreenAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FullVideoAdTracker;

public class MediationAdWrapper implements FullScreenAd {
    /**
     * Null when the ad type matched neither branch or construction threw; each method checks it
     * before forwarding.
     */
    FullScreenAdAdapter delegate;
    String slotId;

    public MediationAdWrapper(Activity activity, String slotId) {
        this(activity, slotId, "");
    }

    public MediationAdWrapper(Activity activity, String slotId, String uid) {
        this(activity,slotId,uid,0);
    }
    public MediationAdWrapper(Activity activity, String slotId, String uid, int width) {
        this.slotId = slotId;
        try {
            // getAdType is read once per branch, and a null result throws inside the try, where
            // the catch absorbs it and leaves delegate null. Only the GroMore adapter receives
            // width.
            if (MediaAdHelper.getAdType().equals("MEDIA_GRO_MORE")) {
                delegate = new GroMoreFullScreenAdapter(activity, slotId, uid,width);
            } else if (MediaAdHelper.getAdType().equals("MEDIA_TOP_ON")) {
                delegate = new ToponFullScreenAdapter(activity, slotId, uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        if (delegate != null) {
            delegate.load();
            // The load time is stored in AdTimer only after delegate.load() returns, so nothing is
            // recorded when there is no delegate.
            AdTimer.getInstance().setFullVideoTime(System.currentTimeMillis());
        }
    }


    @Override
    public void show(Activity activity) {
        if (delegate != null) {
            delegate.show(activity);
        }
    }

    @Override
    public boolean isValid() {
        if (delegate != null) {
            return delegate.isReady();
        }
        return false;
    }

    @Override
    public void show() {
        if (delegate != null) {
            delegate.show();
        }
    }

    @Override
    public void setListener(FullVideoListener listener) {
        if (delegate != null) {
            // The caller's listener reaches the adapter wrapped in a FullVideoAdTracker; with no
            // delegate it is dropped without notice.
            delegate.setListener(new FullVideoAdTracker(listener));
        }
    }

    @Override
    public AdInfo2 getAdInfo() {
        if (delegate != null) {
            return delegate.getHost();
        }
        return null;
    }

    @Override
    public void reportEvent(String event) {
        if (delegate != null) {
            delegate.reportEvent(event);
        }
    }

    @Override
    public void loadAd(Activity activity, String eventTag) {
        if (delegate != null) {
            // Forwards to the adapter's showWithActivity, passing the event tag through unchanged.
            delegate.showWithActivity(activity, eventTag);
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        // Cleared even when there was no delegate, so every later call on this wrapper is a no-op.
        delegate = null;
        slotId = null;
    }
}
