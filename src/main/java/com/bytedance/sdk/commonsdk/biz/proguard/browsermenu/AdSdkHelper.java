package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.SdkSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge;

public abstract class AdSdkHelper {
    /**
     * Copied once when the class initializes, so later changes to ConfigStore.loaded are not seen
     * here.
     */
    public static boolean debugMode = ConfigStore.loaded;

    /**
     * Each accessor forwards to a shared instance on every call, with nothing cached in this
     * class.
     */
    public static ShareHandler getShareHandler() {
        return ShareHandler.instance;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static IntentHandler getEventTracker() {
        return NovelUtils.getLoaderInstance();
    }

    public static SdkSettings getSettings() {
        return NovelUtils.getReporter();
    }

    public static WebBridge getDownloader() {
        return NovelUtils.getCacheInstance();
    }
}
