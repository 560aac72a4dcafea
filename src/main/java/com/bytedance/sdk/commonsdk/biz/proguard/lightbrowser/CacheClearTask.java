package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;

// Clears the shared per-page cache when run (posted after a page change and on release).
public class CacheClearTask implements Runnable {

    public CacheClearTask(LightBrowserPresenter lightBrowserPresenter) {
        super();
    }

    @Override
    public void run() {
        // The shared cache is the light browser's share handler (init and handleIntent when a page
        // starts): what it kept for the page is dropped when the page changes or is released.
        AdSdkHelper.getShareHandler().clear();
    }
}
