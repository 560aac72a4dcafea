package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.system.Os;
import android.system.OsConstants;

/**
 * Whether a path can be reached even where its folder cannot be listed (access(2) with F_OK).
 */
public final class FileAccessHelper {

    /** access(2) mode: the file exists. */
    public static final int CAN_ACCESS_FILE = 0;

    public static boolean canAccess(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        try {
            return Os.access(path, OsConstants.F_OK);
        } catch (Throwable e) {
            return false;
        }
    }
}
