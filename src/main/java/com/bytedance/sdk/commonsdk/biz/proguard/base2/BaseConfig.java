/*
 * Exposes ConfigStore.enabled, copied once when this class initializes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base2;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

public abstract class BaseConfig {

    public static boolean enabled = ConfigStore.enabled;
}
