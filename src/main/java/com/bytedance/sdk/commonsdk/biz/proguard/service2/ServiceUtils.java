/*
 * Static helpers for checking this process's running services and for encoding bytes to text
 * through ByteEncoder, with or without a key and gzip.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.service2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.ByteEncoder;

public class ServiceUtils {

    // True when a service of this process runs whose class is not the given one.
    public static boolean hasOtherService(Context context, String pkgName) {
        // "activity" is the ActivityManager service name. getRunningServices(100) lists at most
        // 100 services, so any beyond that are not checked.
        for (ActivityManager.RunningServiceInfo item : ((ActivityManager) context.getApplicationContext().getSystemService("activity")).getRunningServices(100)) {
            if (item.pid == android.os.Process.myPid() && !TextUtils.equals(item.service.getClassName(), pkgName)) {
                return true;
            }
        }
        return false;
    }

    public static String encodeBytes(byte[] src, boolean gzip) {
        return ByteEncoder.encode(src, gzip);
    }

    public static String encodeWithKey(byte[] src, String key, boolean gzip) {
        return ByteEncoder.encode(src, key, gzip);
    }
}
