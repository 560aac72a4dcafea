/*
 * Stores a reward listener in the static AppInfo2.mRewardListener, replacing any earlier one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adlistener;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

public class AdsCallbackBinder {

    public static void setRewardListener(RewardAdListener listener) {
        AppInfo2.mRewardListener = listener;
    }
}
