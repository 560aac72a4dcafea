package com.bytedance.sdk.commonsdk.biz.proguard.statistic;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.eventstat.ActivationManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;

/**
 * Starts the statistics base: SdkInit with the app id, channel (sm) id and device SDK key, then
 * the device id fetch and the user activation, whose outcome goes to the callback.
 */
public final class SdkStarter {
    /** ActivationManager holds its reporter weakly; this keeps the current one alive. */
    private static ActivationManager.AdReporter reporter;

    private SdkStarter() {
    }

    public static void init(Application application, int appId, String smId, String apiKey, InitCallback callback) {
        SdkInit.getInstance().init(application, String.valueOf(appId), smId, apiKey, AppInfo2.isDebugBuild(application));
        reporter = new ActivationManager.AdReporter() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String errorInfo) {
                if (callback != null) {
                    callback.onFail(errorInfo);
                }
            }
        };
        ActivationManager.getInstance().init(true, false, reporter);
    }
}
