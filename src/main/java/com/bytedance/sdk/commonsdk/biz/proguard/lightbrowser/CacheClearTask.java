package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import com.bytedance.sdk.commonsdk.biz.proguard.cache.CacheManager;

// Clears the shared cache when run.
public class CacheClearTask implements Runnable {

    public CacheClearTask(LightBrowserPresenter lightBrowserPresenter) {
        super();
    }

    @Override
    public void run() {
        // This acts on the CacheManager singleton, so every holder of that instance sees the
        // cleared state.
        CacheManager.getInstance().clear();
    }
}
