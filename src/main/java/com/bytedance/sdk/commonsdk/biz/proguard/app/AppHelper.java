/*
 * Static helpers for app-wide lookups: the current context, the novel cache directory, the package
 * name, a bridge over the configured URL handler, a crash-reporter config event and the old-data
 * database migration. When AppIdHelper.SECONDARY_FLAG is set, getAppContext returns the top
 * activity instead of the application context, and getAppPackage reports a fixed package name.
 * getCachePath fills NovelEnvironment.externalPath once and reuses it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.appid.AppIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.NovelEnvironment;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public abstract class AppHelper implements Marker2 {

    /**
     * The novel debug flag (NovelEnvironment.debugMode and AppInitializer.debugBuild copy the same
     * AppIdHelper.ALIAS_FLAG), copied once at class initialisation.
     */
    public static boolean debugMode = AppIdHelper.ALIAS_FLAG;

    /**
     * Captured from debugMode when the class initialises; later assignments to debugMode do not
     * change DEBUG.
     */
    public static final boolean DEBUG = debugMode;

    public static Context getAppContext() {
        // The top activity from ActivityStack is used in this mode, so the result may be null or
        // short-lived rather than the application context.
        if (AppIdHelper.SECONDARY_FLAG) {
            return ActivityStack.getInstance().getTopActivity();
        }
        return AppContext.getContext();
    }

    public static String getCachePath() {
        // Only a null path is resolved. If getExternalFilesDir returns null, getPath throws, the
        // exception is caught and the path stays null, so the next call tries again.
        if (NovelEnvironment.externalPath == null) {
            try {
                NovelEnvironment.externalPath = AppContext.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return NovelEnvironment.externalPath;
    }

    public static BrowserBridge createBridge() {
        return new BrowserBridge(NovelEnvironment.urlHandler);
    }

    public static String getAppPackage(boolean withoutConverted) {
        // True skips the flag check and always gives the real package name of the current context.
        if (withoutConverted) {
            return getAppContext().getPackageName();
        }

        return AppIdHelper.SECONDARY_FLAG ? "com.baidu.searchbox.novel" : getAppContext().getPackageName();
    }

    public static void initCrashReporter() {
        CacheFactory.getInstance().post(new ConfigEvent());
    }

    public static void upgradeDatabase(SQLiteDatabase db) {
        NovelEnvironment.migrateOldData(db);
    }
}
