package com.bytedance.sdk.commonsdk.biz.proguard.draw;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.AdStateListener;

/**
 * One loaded draw ad: shown into its own view, events go to the DrawVideoAdListener.
 */
public interface NativeDrawAdContract {

    /** Records the place id (ad location) the ad is shown under. */
    void reportError(String codeId);

    /** Renders the ad into getAdView(). */
    void show(Activity act);

    void destroy();

    AdInfo2 getAdInfo();

    void setCallback(DrawVideoAdListener listener);

    void setAdStateListener(AdStateListener listener);

    View getAdView();
}
