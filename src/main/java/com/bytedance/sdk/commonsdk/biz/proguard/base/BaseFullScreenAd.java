package com.bytedance.sdk.commonsdk.biz.proguard.base;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

import java.lang.ref.WeakReference;

/**
 * Shared state of one network ad object (splash, interstitial, reward, full-screen, banner, feed,
 * draw): the network placement id, the ad type index, the app's own place id, the host activity
 * and the AdInfo2 the callbacks fill in. The subclasses set loaded/ready from their SDK callbacks.
 */
public abstract class BaseFullScreenAd {
    protected WeakReference<Activity> activityRef;
    /** Placement id on the ad network (TopOn / GroMore). */
    protected String placeId;
    /** HZAdType index of this ad. */
    protected int adType;
    /** The app's own place id (scene) the ad is shown for. */
    protected String hzPlaceId;
    /** Filled by the load/show callbacks and handed to the listeners. */
    protected AdInfo2 adInfo;
    protected boolean loaded;
    protected boolean ready;

    public BaseFullScreenAd(Activity activity, String placeId, int adType, String hzPlaceId) {
        this(placeId, adType, hzPlaceId);
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public BaseFullScreenAd(String placeId, int adType, String hzPlaceId) {
        this.placeId = placeId;
        this.adType = adType;
        this.hzPlaceId = hzPlaceId;
        this.adInfo = new AdInfo2(placeId, adType);
        this.adInfo.setHzPlaceId(hzPlaceId);
    }

    public BaseFullScreenAd(String placeId, int adType) {
        this(placeId, adType, null);
    }

    /** True once a load succeeded and the ad has not been shown or destroyed since. */
    public boolean isReady() {
        return ready;
    }

    /** True once a load succeeded (subclasses may also ask the network SDK). */
    public boolean isLoaded() {
        return loaded;
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    /** Drops the activity; subclasses release their SDK objects and clear their flags. */
    public void destroy() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        loaded = false;
        ready = false;
    }
}
