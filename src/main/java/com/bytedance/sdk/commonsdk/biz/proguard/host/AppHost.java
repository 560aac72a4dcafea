package com.bytedance.sdk.commonsdk.biz.proguard.host;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.locator.ServiceRegistry;

/**
 * What the host app gives the novel SDK; registered with ServiceRegistry.registerProvider.
 */
public interface AppHost extends ServiceRegistry.Provider {
    Application getApplicationContext();

    String getAppKey();

    String getAppId();

    String getAppSecret();

    String getChannel();

    String getAppsId();
}
