package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskCallback;

public final class ClearRegistryAction implements TaskCallback {
    @Override
    public void run() {
        EventRegistry.listeners.clear();
    }

}
