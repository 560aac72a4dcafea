/*
 * Answers package queries through the system package manager and memoises each answer in a static
 * map, so later calls with the same context and package skip the lookup. getVersionName and
 * getVersionCode read the calling app's own package through getPackageInfo with flags 0, while
 * hasPackage keeps a separate yes/no cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.UWgwu2a7UWgwuae1u2a7;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageInfoUtils {

    /** Cached "is installed" results, keyed by context hash and package name. */
    public static final Map<String, Boolean> installedCache = new ConcurrentHashMap<>();

    /** Cached package info, keyed by flags, context hash and package name. */
    public static final Map<String, PackageInfo> packageInfoCache = new ConcurrentHashMap<>();

    @Nullable
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        return info != null ? info.versionCode : 0;
    }

    public static boolean hasPackage(Context context, String packageName) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        // Keying on the application context's hash lets different activities of one app share
        // entries; for hash 42 and package p the key is 42@p.
        String key = context.hashCode() + "@" + packageName;
        Map<String, Boolean> map = installedCache;
        // Holding the lock across the check and the put means each key is looked up once, even
        // under concurrent calls.
        synchronized (map) {
            if (!map.containsKey(key)) {
                try {
                    map.put(key, context.getPackageManager().getPackageInfo(packageName, 16384) != null);
                } catch (Throwable e) {
                    // A failed lookup is cached as false, so this key is never checked again, even
                    // if the package is installed later.
                    installedCache.put(key, Boolean.FALSE);
                }
            }
            return Boolean.TRUE.equals(installedCache.get(key));
        }
    }

    @Nullable
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String key = flags + ":" + context.hashCode() + "@" + packageName;
        Map<String, PackageInfo> map = packageInfoCache;
        synchronized (map) {
            if (!map.containsKey(key)) {
                try {
                    // Unlike hasPackage, a failure here stores nothing, so this call returns null
                    // and the next call retries the lookup.
                    map.put(key, context.getPackageManager().getPackageInfo(packageName, flags));
                } catch (Throwable e) {
                }
            }
            return packageInfoCache.get(key);
        }
    }
}
