/*
 * ConfigBase subclass built from the cached config under the key "app_quick_config"; getInstance
 * returns the single instance created by QuickConfigHolder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

import com.bytedance.sdk.commonsdk.biz.proguard.cache.ConfigCache;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigBase;

public class QuickConfig extends ConfigBase {

    public QuickConfig(QuickConfigSource source) {
        super(ConfigCache.getConfig("app_quick_config"));
    }

    public static QuickConfig getInstance() {
        return QuickConfigHolder.INSTANCE;
    }
}
