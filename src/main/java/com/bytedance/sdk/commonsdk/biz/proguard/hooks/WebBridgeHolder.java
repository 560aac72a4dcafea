/*
 * Holds the shared WebBridge, seeded from AdSdkHelper.getDownloader(); getWebBridge replaces a
 * null with WebBridge.DEFAULT and keeps it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

public abstract class WebBridgeHolder {
    public static WebBridge webBridge = com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper.getDownloader();

    public static WebBridge getWebBridge() {
        if (webBridge == null) {
            webBridge = WebBridge.DEFAULT;
        }
        return webBridge;
    }
}
