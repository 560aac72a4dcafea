/*
 * Runs the SDK's start-up work in order: notification permission refresh, domain check, install
 * report, recommend-node refresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.init;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.account.DomainChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.account.PermissionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.hz.wzsdk.core.api.DataApi;

public class SdkInitializer {


    public static void init(Application application) {
        // This call sits outside any try, so an exception here stops all the steps below.
        PermissionManager.refreshNotificationPermission(application.getApplicationContext());
        // Each later step has its own try, so one throwing only prints a stack trace and the next
        // step still runs.
        try {
            DomainChecker.getInstance().start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            DataApi.getInstance().reportInstallApp(application);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            RecommendNodesHelper.getInstance().refresh();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
