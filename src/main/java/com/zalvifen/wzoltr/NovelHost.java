package com.zalvifen.wzoltr;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.host.AppHost;
import com.hz.wzsdk.core.api.WZSDK;

/**
 * What this app gives the novel SDK it carries (ServiceRegistry's AppHost): the application, its
 * package as the host's name, and the earn-rewards app id and channel. The novel API of this app
 * takes no app secret or apps id.
 */
public class NovelHost implements AppHost {
    static Application application;

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getAppKey() {
        return application == null ? "" : application.getPackageName();
    }

    @Override
    public String getAppId() {
        return String.valueOf(WZSDK.mAppId);
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getChannel() {
        return WZSDK.mChannelId;
    }

    @Override
    public String getAppsId() {
        return "";
    }
}
