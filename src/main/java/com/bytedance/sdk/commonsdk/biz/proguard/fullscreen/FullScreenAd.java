package com.bytedance.sdk.commonsdk.biz.proguard.fullscreen;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;

/**
 * One full-screen video ad as the managers drive it, whatever network serves it.
 */
public interface FullScreenAd {

    void load();

    boolean isLoaded();

    /** Ready to be shown now. */
    boolean isValid();

    void show();

    void show(Activity activity);

    /** Shows it in the activity under the given place id. */
    void loadAd(Activity activity, String placeId);

    /** Shows it under the given place id (scene). */
    void reportEvent(String placeId);

    void setListener(FullVideoListener listener);

    AdInfo2 getAdInfo();

    void destroy();
}
