/*
 * Holds a mutable static flag, seeded from ConfigStore.loaded at class initialization.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.flags2;

public abstract class Flags {
    public static boolean enabled = com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore.loaded;
}
