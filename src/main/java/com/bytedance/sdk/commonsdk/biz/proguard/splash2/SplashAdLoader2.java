/*
 * Splash loader: loads by placement id, shows plainly, in an activity or with a slot, and reports
 * through an AdInteractionListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.splash2;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader;

public interface SplashAdLoader2 extends AdLoader {
    void loadAd(String placementId);
    void show();
    void show(Activity activity);
    void showWithSlot(Activity activity, String slotId);
    void setCallback(AdInteractionListener callback);
}
