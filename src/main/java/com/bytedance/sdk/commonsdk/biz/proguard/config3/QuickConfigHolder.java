/*
 * Builds the one QuickConfig instance on class initialization, passing a null source.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

public abstract class QuickConfigHolder {
    public static final QuickConfig INSTANCE = new QuickConfig(null);
}
