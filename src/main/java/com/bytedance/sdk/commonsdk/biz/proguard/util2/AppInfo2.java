package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Facts about installed apps and APK files, and installing and launching them.
 */
public class AppInfo2 {
    /** Package name and version read from an APK file. */
    public static class ApkInfo {
        private final String packageName;
        private final int versionCode;
        private final String versionName;

        public ApkInfo(String packageName, int versionCode, String versionName) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isInstalled(String packageName, Context context) {
        return isAppInstalled(packageName, context);
    }

    /** Version code of an installed package, or -1 when it is not installed. */
    public static int getInstalledVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static int getVersionCode(Context context, String packageName) {
        return getInstalledVersionCode(context, packageName);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Package names of all installed apps. */
    public static List<String> getPackageNameList(Context context) {
        List<String> names = new ArrayList<>();
        if (context == null) {
            return names;
        }
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static String getActivityName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }

    /** Manifest meta-data value of the application as a string, or "" when absent. */
    public static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isDebugBuild(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug(Context context) {
        return isDebugBuild(context);
    }

    public static boolean hasPhonePermission(Context context) {
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    /** Package data of an APK file, or null when the file is no readable APK. */
    public static PackageInfo getApkInfo(Context context, String apkPath) {
        if (context == null || apkPath == null || !new File(apkPath).exists()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    public static PackageInfo getArchiveInfo(Context context, String apkPath) {
        return getApkInfo(context, apkPath);
    }

    public static ApkInfo parseApk(Context context, String apkPath) {
        PackageInfo info = getApkInfo(context, apkPath);
        return info == null ? null : new ApkInfo(info.packageName, info.versionCode, info.versionName);
    }

    /** Opens the system installer for an APK file, through this app's file provider on N+. */
    public static void installApk(String apkPath, Context context) {
        if (context == null || apkPath == null) {
            return;
        }
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void installApp(String apkPath, Context context) {
        installApk(apkPath, context);
    }

    /** Starts an installed app's launcher activity; returns false when it has none. */
    public static boolean launchApp(String packageName, Context context) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Version code of this app; 0 when it cannot be read. */
    public static int readSdkFlag(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /** Version name of this app; "" when it cannot be read. */
    public static String readCarrierInfo(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The OAID an outside SDK reported, or "". */
    public static String readOaid(Context context) {
        return DeviceIdHelper.getOaid();
    }

    public static String readVendorName(Context context) {
        return Build.MANUFACTURER;
    }

    /** Label of this app, or "". */
    public static String readAppData(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** Other installed apps that publish a "com.wz.base.provider.<package>" provider. */
    public static List<String> getTokenProviderList(Context context) {
        List<String> names = new ArrayList<>();
        if (context == null) {
            return names;
        }
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            if (info.providers == null || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            for (ProviderInfo provider : info.providers) {
                if (("com.wz.base.provider." + info.packageName).equals(provider.authority)) {
                    names.add(info.packageName);
                    break;
                }
            }
        }
        return names;
    }

    public static String getVersionName(Context context) {
        return readCarrierInfo(context);
    }

    public static String getAppName(Context context) {
        return readAppData(context);
    }

    /** True for a debuggable build, where the risk checks run in debug mode. */
    public static boolean getRiskType(Application app) {
        return isDebugBuild(app);
    }

    /** SHA-1 fingerprint (hex) of this app's signing certificate, or "". */
    public static String getAppSign(Context context) {
        return signatureDigest(context, "SHA1");
    }

    /** MD5 fingerprint (hex) of this app's signing certificate, or "". */
    public static String getAppMd5(Context context) {
        return signatureDigest(context, "MD5");
    }

    @SuppressWarnings("deprecation")
    private static String signatureDigest(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Version code of this app; 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        return readSdkFlag(context);
    }
}
