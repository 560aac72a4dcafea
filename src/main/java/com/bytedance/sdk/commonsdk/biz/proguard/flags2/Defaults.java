/*
 * Captures Flags.enabled once, at class initialization, so later changes are not seen.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.flags2;

public class Defaults {
    public static final boolean enabled = Flags.enabled;
}
