package com.dream.sdkutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.util.ArrayList;
import java.util.List;

/**
 * Device and app facts for the init and ad requests: maker, model, memory, storage, installed
 * packages, app-store version. Hardware ids (IMEI, ICCID) are not given to apps on current
 * Android and come back empty.
 */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    /** App-store packages whose version the ad server asks for, first installed wins. */
    private static final String[] STORE_PACKAGES = {"com.bbk.appstore", "com.heytap.market", "com.oppo.market"};

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getChangShang() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getIMEI(Context context) {
        return "";
    }

    public String getICCID(Context context) {
        return "";
    }

    public String getOsVer(Context context) {
        return Build.DISPLAY;
    }

    public String getOVVersionName(Context context) {
        for (String pkg : STORE_PACKAGES) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
                return pi.versionName == null ? "" : pi.versionName;
            } catch (Exception ignored) {
                // not installed
            }
        }
        return "";
    }

    /** Total memory in KB. */
    public long getTotalRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem / 1024;
    }

    /** Size of the data partition in KB. */
    public long getRomPercentage() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return fs.getTotalBytes() / 1024;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Package names of the installed apps. */
    public List<String> getMyAllApps(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            names.add(pi.packageName);
        }
        return names;
    }
}
