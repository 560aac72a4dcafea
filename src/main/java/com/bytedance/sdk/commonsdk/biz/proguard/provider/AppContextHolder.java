package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import android.os.Binder;
import android.os.IBinder;

/**
 * Holds this process's service-handler binder, the one handle ServerProvider hands to other
 * processes (by query code 1 as a cursor, by call "_get_service_handler" as a bundle).
 */
public class AppContextHolder {
    private static final IBinder SERVICE_HANDLER = new Binder();

    public static IBinder get() {
        return SERVICE_HANDLER;
    }
}
