/*
 * Keeps one lazily created shared helper that reports whether a registered host exposes an
 * application context, and that asks the SDK initializer singleton to run its reinit step again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appstate;

import com.bytedance.sdk.commonsdk.biz.proguard.host.AppHost;
import com.bytedance.sdk.commonsdk.biz.proguard.locator.ServiceRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;

/**
 * 应用状态辅助类，用于检查应用启动状态和管理应用刷新逻辑
 *
 */
public class AppStateHelper {

    public static volatile AppStateHelper instance;
    
    /**
     * 获取单例实例
     */
    public static AppStateHelper getInstance() {
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // check inside the lock stops two racing threads from each creating an instance, while the
        // volatile field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (AppStateHelper.class) {
                if (instance == null) {
                    instance = new AppStateHelper();
                }
            }
        }
        return instance;
    }
    
    /**
     * 检查应用Context是否已准备就绪
     * @return 是否准备就绪
     */
    public boolean isAppContextReady() {
        AppHost appHost = ServiceRegistry.getInstance();
        if (appHost == null) {
            return false;
        }
        // Returns false in two cases: when no host is registered and when a host exists but has no
        // application context yet.
        return appHost.getApplicationContext() != null;
    }
    
    /**
     * 刷新应用状态
     */
    public void refresh() {
        NovelSdkInitializer.getInstance().reinit();
    }
}
