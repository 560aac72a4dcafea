package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.RewardAdListener;

/**
 * One network reward video (TopOn or GroMore) behind InterstitialAdWrapper.
 */
public interface RewardAd {
    boolean isReady();

    /** Info of the best cached ad, null when none is ready. */
    AdInfo2 getAdResult();

    void setRewardListener(RewardAdListener listener);

    /** Sets the app's place id (scene) and shows the ad. */
    void setCustomData(String hzPlaceId);

    void destroy();

    boolean isLoaded();

    void load();

    void showWithPlacement(Activity activity, String hzPlaceId);

    void show();

    void show(Activity activity);
}
