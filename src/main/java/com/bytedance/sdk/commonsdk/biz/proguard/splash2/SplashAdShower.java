/*
 * Offers the same load and show methods as SplashAdLoader2, but events go to an
 * InterstitialAdTracker set with setAdListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.splash2;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.InterstitialAdTracker;

public interface SplashAdShower extends AdLoader {
    void loadAd(String placementId);
    void show();
    void show(Activity activity);
    void showWithSlot(Activity activity, String slotId);
    void setAdListener(InterstitialAdTracker listener);
}
