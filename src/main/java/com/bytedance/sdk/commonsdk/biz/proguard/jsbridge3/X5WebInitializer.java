/*
 * Starts the X5 web engine for the application with a callback that only logs its two
 * init-finished events, then turns on the speedy class loader through the TBS settings map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5WebInitializer {
    public static void init(Application application) {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            // The flag arg0 is only logged; nothing here waits on or reacts to it.
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5内核初始化完成回调
                Logger2.debug4("X5WebView", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Logger2.debug4("X5WebView", " onCoreInitFinished");
            }

        };
        // x5内核初始化接口
        QbSdk.initX5Environment(application, cb);
        // 启用快速类加载器
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
    }
}
