package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

import android.app.Application;

/**
 * The host Application and the OAID source registered for it.
 */
public class ApplicationHolder {
    private static Application application;
    private static OaidProvider provider;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setOaidProvider(OaidProvider oaidProvider) {
        provider = oaidProvider;
    }

    /** The registered source, or null when none is. */
    public static OaidProvider getOaidProvider() {
        return provider;
    }
}
