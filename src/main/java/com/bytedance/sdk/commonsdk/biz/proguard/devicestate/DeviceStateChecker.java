package com.bytedance.sdk.commonsdk.biz.proguard.devicestate;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Whether the device is rooted or runs a test build.
 */
public final class DeviceStateChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isCompromised(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
