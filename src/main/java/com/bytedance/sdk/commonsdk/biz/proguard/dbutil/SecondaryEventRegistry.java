package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public abstract class SecondaryEventRegistry {

    public static ResultCallback<AdInfo2> listeners = new RewardVideoCallback();
    public static int depth = 0;

}
