/*
 * Answers package-manager queries and caches every stored answer in two static maps, so repeated
 * queries skip the package manager. Keys combine the hashCode of the application context (or the
 * given context when it has none) with the package name, and package-info keys also include the
 * flags. Each lookup holds its map's lock across the check, the query and the insert, so
 * concurrent callers for one key cause at most one query. Install checks cache a failure as false,
 * while failed package-info lookups store nothing and are retried. Nothing removes entries, so a
 * stored answer stays for later calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用包信息查询
 */

public class AppContextHolder {

    /**
     * 获取应用版本
     * @param context 上下文
     * @return 应用版本
     */
    public static String versionName(final Context context) {
        // Queries this app's own package; returns an empty string when no info is available.
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName());
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * 获取应用版本号
     * @param context 上下文
     * @return 版本号
     */
    public static int versionCode(final Context context) {
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName());
        // Returns 0 when the lookup for this app's package yields nothing.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * 判断应用是否安装
     * @param context 上下文
     * @param packageName 应用包名
     * @return 返回值
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        // Prefers the application context so that different contexts of one app share a cache key.
        Context globalContext = context.getApplicationContext();
        if (globalContext == null) {
            globalContext = context;
        }
        final String cacheKey = globalContext.hashCode() + "@" + packageName;
        synchronized (INSTALLED_CACHE) {
            if (!INSTALLED_CACHE.containsKey(cacheKey)) {
                try {
                    PackageManager pm = globalContext.getPackageManager();
                    // A non-null result is cached as installed; an exception, such as an unknown
                    // package, is cached as not installed below.
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, 16384);
                    INSTALLED_CACHE.put(cacheKey, packageInfo != null);
                } catch (Throwable e) {
                    INSTALLED_CACHE.put(cacheKey, false);
                }
            }
            // Boolean.TRUE.equals turns a missing or false entry into false.
            return Boolean.TRUE.equals(INSTALLED_CACHE.get(cacheKey));
        }
    }

    /**
     * 获取应用信息
     * @param context 上下文
     * @param packageName 应用包名
     * @return 信息
     */
    public static PackageInfo getPackageInfo(final Context context, final String packageName) {
        // Flags 0 fetch the basic package info.
        return getPackageInfo(context, packageName, 0);
    }

    /**
     * 获取一个应用的包签名
     * @param context 上下文
     * @param packageName 应用包名
     * @return 包含签名的包信息
     */
    public static PackageInfo getSignaturesPackageInfo(final Context context, final String packageName) {
        // Uses its own cache entry, because the flags are part of the key.
        return getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
    }

    private static PackageInfo getPackageInfo(final Context context, final String packageName, final int flags) {
        Context globalContext = context.getApplicationContext();
        if (globalContext == null) {
            globalContext = context;
        }
        final String cacheKey = flags + ":" + globalContext.hashCode() + "@" + packageName;
        synchronized (PACKAGE_INFO_CACHE) {
            if (!PACKAGE_INFO_CACHE.containsKey(cacheKey)) {
                try {
                    PackageManager pm = globalContext.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
                    PACKAGE_INFO_CACHE.put(cacheKey, packageInfo);
                } catch (Throwable e) {
                }
            }
            // Returns null when the lookup threw, since nothing was stored for the key.
            return PACKAGE_INFO_CACHE.get(cacheKey);
        }
    }

    /**
     * Install results by key; values are never null.
     */
    private static final Map<String, Boolean> INSTALLED_CACHE = new ConcurrentHashMap<>();

    /**
     * Package info by flags, context hash and package name.
     */
    private static final Map<String, PackageInfo> PACKAGE_INFO_CACHE = new ConcurrentHashMap<>();

}
