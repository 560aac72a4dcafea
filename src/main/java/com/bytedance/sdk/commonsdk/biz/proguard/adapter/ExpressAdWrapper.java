/*
 * Wraps a draw-style full-screen ad behind the FullScreenAd interface. It creates a TopOn draw ad
 * only when MediaAdHelper reports MEDIA_TOP_ON; otherwise every call is a no-op that returns false
 * or null. Listeners are layered: setAdListener installs a load callback plus a "nativeExpress"
 * event adapter with no host, and sendEvent swaps that adapter for one bound to a PirateAdHost.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.PirateAdHost;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAd;
import com.bytedance.sdk.commonsdk.biz.proguard.draw.DrawAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.express.FullScreenAd;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.AdEventAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.InterstitialAdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.TopOnDrawAd;

public class ExpressAdWrapper implements FullScreenAd {

    DrawAd delegate;
    String placementId;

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
            return delegate.createAdInfo();
        }
        return null;
    }

    @Override
    public void setAdListener(DrawAdListener adListener) {
        if (delegate != null) {
            delegate.setLoadCallback(new InterstitialAdLoadListener(adListener));
            // Installs an event adapter with no host, so calling this after sendEvent replaces the
            // host-bound adapter; sendEvent therefore has to follow it.
            delegate.setAdListener(new AdEventAdapter("nativeExpress", null));
        }
    }

    @Override
    public void sendEvent(PirateAdHost host) {
        if (delegate != null) {
            // Overwrites the event adapter that setAdListener set, while the load callback stays
            // in place.
            delegate.setAdListener(new AdEventAdapter("nativeExpress", host));

        }
    }

    @Override
    public void setTimeout(int timeout) {
        if (delegate != null) {
            delegate.setTimeout(timeout);
        }
    }

    @Override
    public void setSize(int width, int height) {
        if (delegate != null) {
            delegate.setViewSize(width, height);
        }
    }

    @Override
    public void destroy() {
        // delegate is not cleared here, so later calls keep forwarding to the same draw ad object.
        if (delegate != null) {
            delegate.destroy();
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
        }
    }

    public ExpressAdWrapper(Activity activity, String placementId, String customData) {
        this.placementId = placementId;
        // Read once, so the chosen ad type fixes the delegate for the wrapper's lifetime.
        String adType = MediaAdHelper.getAdType();
        // Express ads are only backed by the TopOn mediation
        if (adType.equals("MEDIA_TOP_ON")) {
            delegate = new TopOnDrawAd(activity, placementId, customData);
        }

    }

}
