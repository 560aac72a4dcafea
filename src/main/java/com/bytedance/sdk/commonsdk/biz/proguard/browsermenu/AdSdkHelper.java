/*
 * Static accessors hand the browser menu the services it uses: the one shared ShareHandler, the
 * application context, a toolbar item handler, the hook's default reporter and a cached WebBridge.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.browsermenu;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.Reporter;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge.ToolbarMenuHandler;

public abstract class AdSdkHelper {
    /**
     * Copied from ConfigStore.loaded once, when this class initializes; later changes to that
     * field do not show here.
     */
    public static boolean debugMode = ConfigStore.loaded;

    public static ShareHandler getShareHandler() {
        return ShareHandler.instance;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** The light browser's toolbar item handler. */
    public static IntentHandler getEventTracker() {
        // A new handler is built on every call, so callers never share one.
        return new ToolbarMenuHandler();
    }

    // No reporter of the host's own: the hook's default answers.
    public static Reporter getSettings() {
        return Reporter.DEFAULT;
    }

    public static WebBridge getDownloader() {
        return NovelUtils.getCacheInstance();
    }
}
