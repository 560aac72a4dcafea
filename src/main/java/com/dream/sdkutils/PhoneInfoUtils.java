package com.dream.sdkutils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Device facts for the ad request: package, carrier, network, wifi, screen, OS and marks. A fact
 * the device does not give (no permission, no service) comes back empty or 0.
 */
public final class PhoneInfoUtils {
    private PhoneInfoUtils() {
    }

    public static String getPackage(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Carrier name, e.g. the SIM operator's display name. */
    public static String getProvidersName(Context context) {
        TelephonyManager tm = telephony(context);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** Mobile network code: MCC + MNC of the SIM operator. */
    public static String getMno(Context context) {
        TelephonyManager tm = telephony(context);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    /** 0 none, 1 wifi, 2 mobile, 3 other. */
    public static int getNetType2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return 0;
        }
        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return ni.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** The connected wifi's SSID (ssid true) or BSSID (ssid false), "" when not on wifi. */
    public static String getWifiName(Context context, boolean ssid) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String v = info == null ? null : (ssid ? info.getSSID() : info.getBSSID());
            return v == null ? "" : v.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** Location area code (la true) or cell id; the device gives none without location access. */
    public static String getInfoLA(Context context, boolean la) {
        return "";
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    public static String getOsVer(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static int getAPILevel(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getCarrierInfo(Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static String getMachineHardwareAddress() {
        return Build.HARDWARE;
    }

    /** Battery level in percent. */
    public static int dian(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100 / scale : 0;
    }

    /** The kernel's boot id, new on every boot. */
    public static String getBootMark() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = r.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /** Last change time of the system's data folder, which moves on a system update. */
    public static String getUpdateMark() {
        long t = new File("/data/data").lastModified();
        return t > 0 ? String.valueOf(t) : "";
    }
}
