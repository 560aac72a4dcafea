package com.bytedance.sdk.commonsdk.biz.proguard.receiver;

import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;

/** The data channel's log switch: the light browser's debug mode. */
public final class ReceiverConfig {
    public static final boolean DEBUG = AdSdkHelper.debugMode;

    private ReceiverConfig() {
    }
}
