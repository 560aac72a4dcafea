/*
 * Holds the shared IntentHandler, seeded from AdSdkHelper.getEventTracker(); getHandler replaces a
 * null with IntentHandler.DEFAULT and keeps it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

public abstract class IntentHandlerHolder {
    public static IntentHandler handler = com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper.getEventTracker();

    public static IntentHandler getHandler() {
        if (handler == null) {
            handler = IntentHandler.DEFAULT;
        }
        return handler;
    }
}
