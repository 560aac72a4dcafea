package com.bytedance.sdk.commonsdk.biz.proguard.risk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanlara.risk.sdk.entity.AppInfo;
import com.lanlara.risk.utils.RiskSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps installed on this device (package, name, versions, install/update times), as the risk
 * SDK sees them through PackageManager.
 */
public final class AppInfoCollector {

    public static final AppInfoCollector instance = new AppInfoCollector();

    /** An ArrayList of the installed apps; empty before the SDK has a Context. */
    public List<AppInfo> getAppInfoList() {
        ArrayList<AppInfo> list = new ArrayList<>();
        Context context = RiskSDKUtils.mContext.get();
        if (context == null) {
            return list;
        }
        PackageManager pm = context.getPackageManager();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            AppInfo info = new AppInfo();
            info.setPackageName(pi.packageName);
            if (pi.applicationInfo != null) {
                info.setAppName(String.valueOf(pi.applicationInfo.loadLabel(pm)));
            }
            info.setVersionName(pi.versionName);
            info.setVersionCode(pi.versionCode);
            info.setInstallTime(pi.firstInstallTime);
            info.setUpdateTime(pi.lastUpdateTime);
            list.add(info);
        }
        return list;
    }
}
