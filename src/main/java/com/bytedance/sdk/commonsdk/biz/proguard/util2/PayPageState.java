package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.os.Build;

/**
 * Whether the device's WebView keeps its data in "app_hws_webview" (the Huawei system WebView).
 */
public class PayPageState {

    public static boolean isHwsWebViewEnabled() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return maker.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor");
    }
}
