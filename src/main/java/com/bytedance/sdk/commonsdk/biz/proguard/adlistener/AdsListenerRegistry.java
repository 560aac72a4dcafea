package com.bytedance.sdk.commonsdk.biz.proguard.adlistener;

import com.bytedance.sdk.commonsdk.biz.proguard.adholder.AdListenerHolder;

public class AdsListenerRegistry {

    public static void setExpressListener(ExpressAdListener listener) {
        AdListenerHolder.expressAdListener = listener;
    }

    /**
     * Writes the same holder field as AdsCallbackBinder.setRewardListener, so either call replaces
     * the other's listener.
     */
    @Deprecated
    public static void setRewardAdListener(RewardAdListener listener) {
        AdListenerHolder.rewardAdListener = listener;
    }
}
