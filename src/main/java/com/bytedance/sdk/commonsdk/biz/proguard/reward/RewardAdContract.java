package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;

/**
 * What RewardVideoController asks of its reward video loader (InterstitialAdWrapper).
 */
public interface RewardAdContract {
    boolean isReady();

    AdInfo2 getAdResult();

    void setAdListener(RewardVideoListener listener);

    void setCustomData(String data);

    void destroy();

    boolean isLoaded();

    void load();

    void showWithPlacement(Activity activity, String placementId);

    void show();

    void show(Activity activity);
}
