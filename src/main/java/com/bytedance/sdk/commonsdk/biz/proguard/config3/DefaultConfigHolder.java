/*
 * Creates the shared DefaultConfig2 when this class is first initialized, passing a null source.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

public abstract class DefaultConfigHolder {
    public static final DefaultConfig2 INSTANCE = new DefaultConfig2(null);
}
