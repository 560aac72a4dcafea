/*
 * Forwards banner ad calls to a banner holder chosen once, at construction, from the mediation
 * type that MediaAdHelper reports. MEDIA_GRO_MORE selects the GroMore implementation and
 * MEDIA_TOP_ON selects the TopOn one. For any other type no holder is created, so every query
 * returns false or null and every command does nothing. Calls made after destroy behave the same
 * way, because destroy clears the holder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.banner3.BannerSource;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.BannerAdDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GroMoreBannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.TopOnBannerAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;

public class BannerAdWrapper implements BannerSource {

    BannerHolder delegate;
    String placementId;


    /**
     * Delegates with an empty customData string.
     */
    public BannerAdWrapper(Activity activity, String appId) {

        this(activity, appId, "");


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
    public void setBannerListener(BannerListener bannerListener) {
        if (delegate != null) {
            // The listener is adapted into a BannerAdDelegate; when there is no holder it is
            // silently dropped.
            delegate.setDataListener(new BannerAdDelegate(bannerListener));
        }


    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        // Clearing the holder turns all later calls into no-ops instead of letting them reach a
        // destroyed ad.
        delegate = null;
        placementId = null;
    }

    @Override
    public View getBannerView() {
        if (delegate != null) {
            return delegate.getBannerView();
        }
        return null;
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
            // A load time is recorded only when a holder exists to receive the request.
            delegate.load();
            // remember when the last banner load was requested
            AdTimer.getInstance().setBannerTime(System.currentTimeMillis());
        }
    }


    public BannerAdWrapper(Activity activity, String appId, String customData) {
        this.placementId = appId;
        // The type string is compared exactly, so an unknown or differently cased value leaves
        // delegate null.
        if (MediaAdHelper.getAdType().equals("MEDIA_GRO_MORE")) {
            delegate = new GroMoreBannerAd(activity, appId, customData);
        } else if (MediaAdHelper.getAdType().equals("MEDIA_TOP_ON")) {
            delegate = new TopOnBannerAdapter(activity, appId, customData);
        }
    }
}
