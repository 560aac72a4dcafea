/*
 * Sets up the SophixManager hot-patch singleton for the application. It supplies the app's version
 * name and three secrets from ContentConfig's sophix config, turns debug off and full logging on,
 * and registers a listener that logs patch results before calling initialize. When the config is
 * null it returns before any Sophix call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 阿里热更新
 */
public class SophixInitializer {

    /**
     * sophix初始化
     */
    public static void initSophix(final Application context) {

        // Fallback used when the package lookup throws; the exception is swallowed and
        // initialisation continues with this version.
        String appVersion = "0.0.0";
        try {

            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Exception e) { }

        // Without a sophix config there are no secrets, so nothing is configured or initialised.
        if (null == ContentConfig.mTTConfigBean.getSophixconfig()) return;

        final SophixManager instance = SophixManager.getInstance();

        //初始化配置信息，然后调用initialize接口进行初始化工作
        if (null == ContentConfig.mTTConfigBean.getSophixconfig()) return;
        // Passed to setSecretMetaData in the order id secret, app secret, RSA secret; the local
        // names differ from the getters they come from.
        String appSecret = ContentConfig.mTTConfigBean.getSophixconfig().getIdSecret();
        String secret = ContentConfig.mTTConfigBean.getSophixconfig().getAppSecret();
        String rsaSecret = ContentConfig.mTTConfigBean.getSophixconfig().getRsaSecret();

        instance.setContext(context)
                .setAppVersion(appVersion)
                .setSecretMetaData(appSecret, secret, rsaSecret)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {

                        // Only codes 1 and 12 are logged; any other result code passes without
                        // output.
                        if (code == 1) {
                            //表明补丁加载成功
                            LogUtil.logInfo("SophixStubInit", "sophix load patch success!");

                        } else if (code == 12) {
                            //表明新补丁生效需要重启
                             LogUtil.logInfo("SophixStubInit", "sophix preload patch success. restart app to make effect.");

                        }
                    }
                })
                .initialize();
    }
}
