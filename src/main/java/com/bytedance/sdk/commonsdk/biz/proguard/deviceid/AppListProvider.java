package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanlara.risk.utils.RiskSDKUtils;

/**
 * Raw device values for the risk fingerprint (read with the permissions the app holds), the
 * one-minute battery level cache, and the USB-debugging and SIM checks.
 */
public final class AppListProvider {

    /** Lock of the battery level cache. */
    public static final Object instance = new Object();

    public static long lastUpdateTime = 0L;

    public static int cachedLevel = 0;

    /** Set by RiskSDKIml.ignoreAdbOpen: USB debugging then counts as off. */
    public static boolean ignoreAdb = false;

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImeiRaw(Context context) {
        try {
            return getTelephonyManager(context).getDeviceId();
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberIdRaw(Context context) {
        try {
            return getTelephonyManager(context).getSubscriberId();
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getWifiBssidRaw(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? "" : wm.getConnectionInfo().getBSSID();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getMacAddressRaw(Context context) {
        return DeviceIdentifier.getMacFromInterfaces();
    }

    /** Whether USB debugging is on. */
    public static boolean isListEnabled() {
        Context context = RiskSDKUtils.mContext.get();
        if (ignoreAdb || context == null) {
            return false;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /** Whether a SIM card is in the device. */
    public static boolean isBlocked() {
        Context context = RiskSDKUtils.mContext.get();
        if (context == null) {
            return false;
        }
        TelephonyManager tm = getTelephonyManager(context);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
