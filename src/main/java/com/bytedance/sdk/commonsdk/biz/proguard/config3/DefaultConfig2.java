/*
 * Subclass of BasePrefs built with the name "default"; getInstance returns the one instance
 * created by DefaultConfigHolder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

import com.bytedance.sdk.commonsdk.biz.proguard.sharedprefs.BasePrefs;

public final class DefaultConfig2 extends BasePrefs {


    public DefaultConfig2(ConfigSource source) {
        super("default");
    }

    public static DefaultConfig2 getInstance() {
        return DefaultConfigHolder.INSTANCE;
    }
}
