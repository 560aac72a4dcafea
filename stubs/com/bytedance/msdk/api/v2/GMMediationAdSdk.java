// Stand-in for GMMediationAdSdk of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** The SDK's entry: initialize always succeeds and loads the (empty) config. */
public class GMMediationAdSdk {
    private static GMAdConfig config;
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        configLoaded = true;
        List<GMSettingConfigCallback> waiting = new ArrayList<>(CALLBACKS);
        CALLBACKS.clear();
        for (GMSettingConfigCallback callback : waiting) {
            notifyLoaded(callback);
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /** Hears once that the config is loaded: at once when it already is. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            notifyLoaded(callback);
        } else if (callback != null) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static void initUnityForBanner(Activity activity) {
    }

    private static void notifyLoaded(GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.configLoad();
            callback.a0BA9sāa0BA9sতā();
        });
    }
}
