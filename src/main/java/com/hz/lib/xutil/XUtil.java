package com.hz.lib.xutil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hz.lib.xutil.app.ActivityLifecycleHelper;

/**
 * Entry of the helper library: holds the application context, a main-thread Handler and the
 * activity stack tracker. init must run once in the Application before any other helper is used.
 */
public final class XUtil {

    private static Context sContext;
    private static Handler sMainHandler;
    private static final ActivityLifecycleHelper sActivityLifecycleHelper = new ActivityLifecycleHelper();
    private static Application sRegisteredApp;

    private XUtil() {
    }

    /**
     * Keeps the application context and registers the activity tracker. Calling it again only
     * swaps the context; the tracker is registered once per Application.
     */
    public static synchronized void init(Application application) {
        sContext = application.getApplicationContext();
        if (sRegisteredApp != application) {
            application.registerActivityLifecycleCallbacks(sActivityLifecycleHelper);
            sRegisteredApp = application;
        }
    }

    /**
     * Throws an Error when init has not been called, so a missing init shows at once.
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 XUtil.init() 初始化！");
        }
        return sContext;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return sActivityLifecycleHelper;
    }
}
