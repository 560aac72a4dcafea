// Stand-in for the X5 web kernel's set-up class QbSdk. The stand-in WebView runs on the system
// WebView, so set-up needs no kernel download and reports success at once.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> settings = new HashMap<>();
    private static boolean initialized;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean ready);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        }
    }

    public static void initTbsSettings(Map<String, Object> values) {
        if (values != null) {
            settings.putAll(values);
        }
    }

    public static boolean isTbsCoreInited() {
        return initialized;
    }
}
