package com.bytedance.sdk.commonsdk.biz.proguard.module;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.startup.StorageDirs;

/**
 * Keeps the application and the novel storage directories given when the SDK starts.
 */
public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    public Application application;
    public StorageDirs storageDirs;

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Application application, StorageDirs storageDirs) {
        this.application = application;
        this.storageDirs = storageDirs;
    }
}
