/*
 * Sets up a process-wide SDK state once and can move stored preferences into MMKV. init stores the
 * app id, key and context in static fields only if they are still unset, initializes MMKV and the
 * helper singletons, then starts the Main library and requests a query ID on the main thread. The
 * query callback marks smIdReady and saves any non-empty ID. migrateSharedPreferences copies
 * several SharedPreferences files into MMKV stores with the same IDs, clears the originals, and
 * then sets migrated.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.context2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.oaid.ApplicationHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkConfigurator;
import com.hz.sdk.core.utils.NativeUtil;
import com.tencent.mmkv.MMKV;

public class SdkInit {
    public static Context appContext;
    private static volatile SdkInit instance;
    public static String smId;
    public static boolean debugMode = false;
    public static String appId;
    private boolean smIdReady;
    private boolean initialized;
    private boolean migrated;

    public SdkInit() {
    }

    /**
     * The whole check runs while holding the class lock, so concurrent callers get the same single
     * instance.
     */
    public static SdkInit getInstance() {
        synchronized(SdkInit.class) {
            if (instance == null) {
                synchronized(SdkInit.class) {
                    instance = new SdkInit();
                }
            }

            return instance;
        }
    }

    public void init(Context context, String appId, String key, String mediaId, boolean debugMode) {
        // The flag is set before any work, so a second call does nothing, even if the first call
        // threw partway through.
        if (!this.initialized) {
            this.initialized = true;
            // Values already set through setAppId, setSmId or an earlier migrateSharedPreferences
            // call win over the arguments; for example, after setAppId("a"), init(ctx, "b", ...)
            // keeps "a".
            if (TextUtils.isEmpty(SdkInit.appId)) {
                SdkInit.appId = appId;
            }

            if (TextUtils.isEmpty(smId)) {
                smId = key;
            }

            if (appContext == null) {
                appContext = context;
            }

            // Unlike the fields above, debugMode is always overwritten by the argument.
            SdkInit.debugMode = debugMode;
            MMKV.initialize(appContext);
            HzParameter.initParameters();
            // appContext must be an Application instance here, or the cast throws
            // ClassCastException.
            ApplicationHolder.setApplication((Application) appContext);
            SdkConfigurator.getInstance(appContext).init();
            // Main is given the application context of the argument, not appContext, which may
            // differ when appContext was set earlier.
            Main.init(context.getApplicationContext(), mediaId);
            // The ID query runs directly when init is already on the main thread; otherwise it is
            // posted to the main looper, so it always starts on the main thread.
            if(Thread.currentThread()==Looper.getMainLooper().getThread()) {
                Main.getQueryID(appContext, "", "", 1, new Listener() {
                    @Override
                    public void handler(String id) {
                        LogUtil.debug4("SDKCore", "--------smId------" + id);
                        // smIdReady turns true even when the returned ID is empty, so it signals
                        // that an answer arrived, not that an ID was saved.
                        smIdReady = true;
                        if (TextUtils.isEmpty(id)) {
                            return;
                        }

                        DeviceIdHelper.saveSmId(id);
                    }
                });
            } else {
                // The query is issued on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Main.getQueryID(appContext, "", "", 1, new Listener() {
                            @Override
                            public void handler(String id) {
                                LogUtil.debug4("SDKCore", "--------smId------" + id);
                                smIdReady = true;
                                if (TextUtils.isEmpty(id)) {
                                    return;
                                }

                                DeviceIdHelper.saveSmId(id);
                            }
                        });
                    }
                });
            }

            // Native setup runs on the IO executor only in debug mode, so init does not wait for
            // it.
            if (debugMode) {
                AppExecutors.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        NativeUtil.init(appContext);
                    }
                });
            }

        }
    }

    public void migrateSharedPreferences(Context context) {
        // This replaces appContext unconditionally, unlike init, which only fills it when it is
        // null.
        appContext = context;
        MMKV.initialize(context);
        // Each block imports one SharedPreferences file into the MMKV store of the same ID and
        // then clears the file, so a second run finds the files empty.
        MMKV mmkv = MMKV.mmkvWithID("hz_sdk_sp_oaid");
        SharedPreferences oaid = context.getSharedPreferences("hz_sdk_sp_oaid", 0);
        mmkv.importFromSharedPreferences(oaid);
        oaid.edit().clear().apply();
        mmkv = MMKV.mmkvWithID("hz_user_active_time");
        SharedPreferences lunch = context.getSharedPreferences("hz_user_active_time", 0);
        mmkv.importFromSharedPreferences(lunch);
        lunch.edit().clear().apply();
        mmkv = MMKV.mmkvWithID("hz_parameter");
        SharedPreferences parameter = context.getSharedPreferences("hz_parameter", 0);
        mmkv.importFromSharedPreferences(parameter);
        parameter.edit().clear().apply();
        mmkv = MMKV.mmkvWithID("umeng_wz_push", 2);
        SharedPreferences push = context.getSharedPreferences("umeng_wz_push", 0);
        mmkv.importFromSharedPreferences(push);
        push.edit().clear().apply();
        // The report-stats key is copied into the push store still held in mmkv and removed from
        // the stat file before that file is imported below, so it ends up only in the push store.
        SharedPreferences stat1 = context.getSharedPreferences("umeng_wz_stat", 0);
        String uemng_report_stats = stat1.getString("uemng_report_stats", "");
        if (!TextUtils.isEmpty(uemng_report_stats)) {
            mmkv.edit().putString("uemng_report_stats", uemng_report_stats);
            stat1.edit().remove("uemng_report_stats").apply();
        }

        mmkv = MMKV.mmkvWithID("umeng_wz_stat");
        SharedPreferences stat = context.getSharedPreferences("umeng_wz_stat", 0);
        mmkv.importFromSharedPreferences(stat);
        stat.edit().clear().apply();
        mmkv = MMKV.mmkvWithID("DEFAULT_SP");
        SharedPreferences update = context.getSharedPreferences("DEFAULT_SP", 0);
        mmkv.importFromSharedPreferences(update);
        update.edit().clear().apply();
        // migrated is set only after every block has run, so an exception leaves it false.
        this.migrated = true;
    }

    public static String getSmId() {
        return smId;
    }

    public static void setAppId(String appId) {
        SdkInit.appId = appId;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setSmId(String smId) {
        SdkInit.smId = smId;
    }

    public boolean isSmIdReady() {
        return this.smIdReady;
    }

    public boolean isMigrated() {
        return this.migrated;
    }
}
