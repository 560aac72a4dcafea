/*
 * Static shared state: a listener created as an EncourageVideoCallback, and a depth counter that
 * starts at zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;


import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardAdCallback;

public abstract class EventRegistry {

    public static RewardAdCallback listeners = new EncourageVideoCallback();
    public static int depth = 0;

}
