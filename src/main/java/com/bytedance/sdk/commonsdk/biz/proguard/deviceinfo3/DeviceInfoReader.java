/*
 * Static lookups of values stored in the installed APK, all delegated to ApkMetaReader. One id
 * comes from the parsed ApkInfo, and two more come from the APK's meta map under fixed keys.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo3;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.apk.ApkInfo;

public class DeviceInfoReader {
    /**
     * Unlike ApkMetaReader.getDeviceMediaId, this returns an empty string, not null, when no
     * ApkInfo can be read. It still returns null if getValue() itself is null.
     */
    public static String getDeviceInfoId(Context context) {
        ApkInfo info = ApkMetaReader.getApkInfo(context);
        if (info != null) return info.getValue();
        return "";
    }

    /**
     * Returns null when the APK path or meta map is unavailable, or when the key is absent.
     */
    public static String getInviteCode(Context context) {
        return ApkMetaReader.getApkMetaValue(context , "inviteCode");
    }

    public static String getCplDeviceMediaId(Context context) {
        return ApkMetaReader.getApkMetaValue(context, "cplDeviceMediaId");
    }
}
