/*
 * Static shared state for the second channel: a listener created as a RewardVideoCallback, and a
 * depth counter that starts at zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;


import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardAdCallback;

public abstract class SecondaryEventRegistry {

    public static RewardAdCallback listeners = new RewardVideoCallback();
    public static int depth = 0;

}
