/*
 * Holds the shared Reporter, seeded from AdSdkHelper.getSettings(); getReporter replaces a null
 * with Reporter.DEFAULT and keeps it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hooks;

public abstract class ReporterHolder {
    public static Reporter reporter = com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper.getSettings();

    public static Reporter getReporter() {
        if (reporter == null) {
            reporter = Reporter.DEFAULT;
        }
        return reporter;
    }
}
