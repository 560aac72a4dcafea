/*
 * Holds process-wide static context, package name, channel and key for the SDK, and wires up its
 * services at startup. The constructor stores the Application and fills in a package name early.
 * init must then run to set the application context, copy ids and key into AppIdHelper, register
 * activity tracking and a ConfigEvent subscription, and hand a default config to the event sender.
 * It then starts the web engine and initialises AppContext. Because every field is static, a later
 * instance or init call overwrites the values all callers read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.startup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.webkit.init.BlinkInitHelper;

import com.baidu.ubc.DefaultConfig;
import com.baidu.ubc.UBCIPCManager;
import com.bytedance.sdk.commonsdk.biz.proguard.appid.AppIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.ActivityTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserNameProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class AppInitializer {
    /**
     * Both flags come from AppIdHelper.ALIAS_FLAG at class load; when true, init also calls
     * UBCIPCManager.addUBCRemoteService.
     */
    public static final boolean debugBuild = AppIdHelper.ALIAS_FLAG;
    public static final boolean debugEnabled = debugBuild;
    public static Context appContext;
    public static Context hostContext;
    public static Application application;
    public static String packageName = "";
    public static String channel = "";
    public static String appKey = "";

    /**
     * The package name is filled from the Application only while it is null or empty, so a value
     * already stored is kept; the fallback app id is refreshed from it either way.
     */
    public AppInitializer(Application application) {
        this.application = application;
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            packageName = this.application.getPackageName();
        }
        AppIdHelper.fallbackAppId = packageName;
        hostContext = application;
    }

    /**
     * This fallback reads appContext, which is assigned only in init, so it needs init to have run
     * first.
     */
    public static String getAppPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            return appContext.getPackageName();
        }
        return packageName;
    }

    public static Context getHostContext() {
        return hostContext;
    }

    /**
     * reserved is not read. Unlike the constructor, hostPackageName always replaces the stored
     * package name, and the Application's own name is used when it is null or empty.
     */
    public void init(String hostPackageName, String reserved, String channl, String appkey, String appid) {
        appContext = this.application.getApplicationContext();
        packageName = hostPackageName;
        if (hostPackageName == null || TextUtils.isEmpty(hostPackageName)) {
            packageName = this.application.getPackageName();
        }

        AppIdHelper.fallbackAppId = packageName;
        AppIdHelper.cachedAppId = appid;
        AppIdHelper.fallbackToken = appkey;
        // A null channel or key keeps the previous static value, while AppIdHelper.fallbackToken
        // above takes appkey even when it is null.
        if (channl != null) {
            channel = channl;
        }
        if (appkey != null) {
            appKey = appkey;
        }
        UserNameProvider.getInstance().cachedName = AppIdHelper.unionSdkName;

        if (debugBuild) {
            UBCIPCManager.addUBCRemoteService();
        }
        ActivityTracker.getInstance();
        ActivityStack.getInstance().register(application);
        // The listener is created with this initializer and receives ConfigEvent deliveries for a
        // subscription keyed by this object.
        CacheFactory.getInstance().subscribe(this, ConfigEvent.class, new ConfigEventListener(this));
        DefaultConfig config = new DefaultConfig();
        config.isReal = true;
        EventSender eventSender = NovelUtils.getEventSender();
        // The default config, marked real, is handed over only when the event sender exposes a
        // config sink.
        if (eventSender.getConfigSink() != null) {
            eventSender.getConfigSink().setDefaultConfig(config);
        }
        // This runs before AppContext.init(appContext) on the next line, so it uses whatever
        // context AppContext held beforehand.
        BlinkInitHelper.getInstance(AppContext.getContext()).initWebkit();
        AppContext.init(appContext);
    }
}
