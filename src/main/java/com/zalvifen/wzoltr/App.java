/*
 * Process-wide application class that loads extra dex files and, only in the main process,
 * pre-initializes the WZSDK with fixed ids. It then publishes itself to NovelHost and registers
 * that class with a service registry. Full SDK setup is a separate static step, initSdk, which
 * onCreate does not call.
 */
package com.zalvifen.wzoltr;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.hz.lib.xutil.app.ProcessUtils;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.WZSDK;

public class App extends Application {
    /**
     * Position id passed to WZSDK.preInit together with preInitId.
     */
    private static String sdkPosId =  "10001_01";
    private static int preInitId =  10005;

    public static void initSdk(Application application, WZSDK.IWZSDKInitListener initListener){
        // Both flags are set before WZSDK.init so that init sees them.
        WZSDK.isInnerApp = true;
        WZSDK.setSdkType(WZSDK.FULL);

        Log.d("wzsdk", "sdk init begin");
        //sdk初始化
        WZSDK.init(application, initListener);
        // Debug logging and its priority change only after init returns, so log calls made during
        // init use the earlier settings.
        Logger.setDebug(true);
        Logger.setPriority(0);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex files are loadable before onCreate touches
        // any class in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //仅在主进程初始化
        if (!ProcessUtils.isMainProcess(this)) {
            // Other processes of the app skip every setup step below.
            return;
        }

        // Set before preInit so the SDK reads the production environment from its first call.
        ContentConfig.env = "product";

        WZSDK.preInit(this, preInitId, sdkPosId);
        // The novel SDK this app carries finds its host here when a novel screen first starts it.
        NovelHost.application = this;
        // Registered after NovelHost.application is assigned, so anything the registry resolves
        // through NovelHost finds the application already set.
        com.bytedance.sdk.commonsdk.biz.proguard.locator.ServiceRegistry.registerProvider(NovelHost.class);

    }
}
