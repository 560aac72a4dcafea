/*
 * Reads data out of the app's own installed APK file, found through ApplicationInfo.sourceDir, and
 * hands the file to ApkFileReader. Every public method resolves the path afresh and re-reads the
 * file, with no caching between calls. Both entry points return null when the path can't be found.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.apk.ApkFileReader;
import com.bytedance.sdk.commonsdk.biz.proguard.apk.ApkInfo;

import java.io.File;
import java.util.Map;

public final class ApkMetaReader {
    private ApkMetaReader() {}

    /**
     * Passes a null default, so the result is null both when no ApkInfo is found and when its
     * value is null.
     */
    public static String getDeviceMediaId(Context context) {
        return getValueOrDefault(context, null);
    }

    /**
     * The default str is used only when getApkInfo returns null. A non-null ApkInfo whose
     * getValue() is null still yields null, not str.
     */
    public static String getValueOrDefault(Context context, String str) {
        ApkInfo info = getApkInfo(context);
        if (info == null) return str;
        return info.getValue();
    }

    /**
     * Gives null when the APK path is missing or the map is null, and otherwise whatever the map
     * holds for key, which may also be null.
     */
    public static String getApkMetaValue(Context context, String key) {
        Map<String, String> map = readApkMetaMap(context);
        if (map == null) return null;
        return map.get(key);
    }

    public static Map<String, String> readApkMetaMap(Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) return null;
        return ApkFileReader.readMetaMap(new File(sourceDir));
    }

    public static ApkInfo getApkInfo(Context context) {
        String sourceDir = getSourceDir(context);
        if (TextUtils.isEmpty(sourceDir)) return null;
        return ApkFileReader.readApkInfo(new File(sourceDir));
    }

    /**
     * Any Throwable is swallowed and turned into null. This includes the NullPointerException that
     * a null context raises, so callers see a missing path rather than an exception.
     */
    private static String getSourceDir(Context context) {
        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) return null;
            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable e) { }
        return sourceDir;
    }
}
