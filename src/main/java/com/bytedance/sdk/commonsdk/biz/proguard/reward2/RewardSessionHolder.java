/*
 * Shared static state for the RewardAdLauncher chain: the remaining request count, zero until set,
 * and the handler its tasks call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward2;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

import app.ad.model.AdInfo2;

public abstract class RewardSessionHolder {
    public static int rewardCount;
    public static ResultCallback<AdInfo2> rewardHandler = new RewardAdLauncher();
}
