/*
 * Lazily creates one shared holder with double-checked locking and gives it a fresh ConfigStore,
 * which callers reach through config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ConfigStore;

public class AppConfigHolder {
    public static volatile AppConfigHolder instance;

    public static AppConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AppConfigHolder.class) {
                if (instance == null) {
                    instance = new AppConfigHolder();
                }
            }
        }
        return instance;
    }

    public ConfigStore config;
    /**
     * The constructor is public, so other instances with their own ConfigStore can exist beside
     * the shared one.
     */
    public AppConfigHolder(){
        config = new ConfigStore();
    }

}
