/*
 * At class initialization, copies ConfigStore.loaded into enabled and then calls
 * AppContext.init().
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsconfig;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

public abstract class AdsConfig {
    public static boolean enabled = ConfigStore.loaded;

    static {
        // This runs after enabled is assigned, so enabled holds the value ConfigStore.loaded had
        // before this call.
        AppContext.init();
    }
}
