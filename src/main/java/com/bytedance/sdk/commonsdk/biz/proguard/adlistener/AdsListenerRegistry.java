/*
 * Static setters that store the express and reward listeners in AppInfo2 static fields. Each call
 * replaces the previous listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adlistener;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

public class AdsListenerRegistry {

    public static void setExpressListener(ExpressAdListener listener) {
        AppInfo2.mExpressListener = listener;
    }

    /**
     * Writes the same field as AdsCallbackBinder.setRewardListener, so whichever is called last
     * wins.
     */
    @Deprecated
    public static void setRewardAdListener(RewardAdListener listener) {
        AppInfo2.mRewardListener = listener;
    }
}
