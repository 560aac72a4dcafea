package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.TaskCallback;

public class RegistryClearer implements TaskCallback {

    @Override
    public void run() {
        EventRegistry.listeners.clear();
    }

    public RegistryClearer(EncourageVideoCallback callback) {}

}
