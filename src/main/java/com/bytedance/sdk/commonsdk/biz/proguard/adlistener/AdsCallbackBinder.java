package com.bytedance.sdk.commonsdk.biz.proguard.adlistener;

import com.bytedance.sdk.commonsdk.biz.proguard.adholder.AdListenerHolder;

public class AdsCallbackBinder {

    /**
     * Overwrites the single shared holder slot, so the last caller wins.
     */
    public static void setRewardListener(RewardAdListener listener) {
        AdListenerHolder.rewardAdListener = listener;
    }
}
