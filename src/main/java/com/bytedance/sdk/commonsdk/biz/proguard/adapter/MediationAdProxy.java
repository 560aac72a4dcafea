/*
 * Chooses one ad implementation when constructed, from the string returned by
 * MediaAdHelper.getAdType(), and forwards every loader call to it. If the type matches neither
 * known value, or after destroy, each call does nothing: boolean queries return false and getHost
 * returns null. load also records the current time through AdTimer's setInterstitialTime.
 * setCallback wraps the caller's listener in an InterstitialAdTracker before handing it on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Activity;

public class MediationAdProxy implements com.bytedance.sdk.commonsdk.biz.proguard.splash2.SplashAdLoader2 {

    /**
     * Null when the ad type matched no branch, and again after destroy; every method checks it
     * before forwarding.
     */
    com.bytedance.sdk.commonsdk.biz.proguard.splash2.SplashAdShower delegate;

    String codeId;

    public MediationAdProxy(Activity host, String codeId) {
        // Delegates with an empty scene id.
        this(host, codeId, "");
    }

    public MediationAdProxy(Activity host, String codeId, String sceneId) {
        this.codeId = codeId;
        // Compares with equals on the returned value, so getAdType must not return null or this
        // throws NullPointerException; any other string leaves delegate null.
        if (MediaAdHelper.getAdType().equals("MEDIA_GRO_MORE")) {
            this.delegate = new com.bytedance.sdk.commonsdk.biz.proguard.gromore.GroMoreInterstitialAd(host, codeId, sceneId);
        } else if (MediaAdHelper.getAdType().equals("MEDIA_TOP_ON")) {
            this.delegate = new com.bytedance.sdk.commonsdk.biz.proguard.interstitial.TopOnInterstitialAdapter(host, codeId, sceneId);
        }
    }

    @Override
    public void show(Activity context) {
        if (delegate != null) {
            delegate.show(context);
        }
    }

    @Override
    public boolean isReady() {
        if (delegate != null) {
            return delegate.isReady();
        }
        // No implementation means the ad is reported as not ready.
        return false;
    }

    @Override
    public com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2 getHost() {
        if (delegate != null) {
            return delegate.getHost();
        }
        return null;
    }

    @Override
    public void loadAd(String slotId) {
        if (delegate != null) {
            delegate.loadAd(slotId);
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        // Clearing the field makes every later call a no-op and isReady false.
        delegate = null;
        codeId = null;
    }

    @Override
    public void setCallback(com.bytedance.sdk.commonsdk.biz.proguard.splash2.AdInteractionListener callback) {
        if (delegate != null) {
            // If delegate is null the callback is dropped silently; it is never stored for later.
            delegate.setAdListener(new com.bytedance.sdk.commonsdk.biz.proguard.feed.InterstitialAdTracker(callback));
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
        // The timestamp is taken only when a delegate exists, right after its load call returns.
        if (delegate != null) {
            delegate.load();
            // 日志统计
            com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer.getInstance().setInterstitialTime(System.currentTimeMillis());
        }
    }

    @Override
    public void showWithSlot(Activity activity, String slot) {
        if (delegate != null) {
            delegate.showWithSlot(activity, slot);
        }
    }

    @Override
    public void show() {
        if (delegate != null) {
            delegate.show();
        }
    }
}
