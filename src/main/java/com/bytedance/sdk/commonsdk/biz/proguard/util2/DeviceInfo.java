package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Device ids and facts the request parameters carry. Ids the SDK makes or receives are kept in the
 * "hz_device" store.
 */
public class DeviceInfo {

    /** This install's own id: a random UUID made on first use and kept. */
    public static synchronized String getHzId() {
        MmkvStorage store = MmkvStorage.getInstance("hz_device");
        String id = store.getString("hz_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.putString("hz_id", id);
        }
        return id;
    }

    public static String getSmId() {
        String id = DeviceIdHelper.getSmId();
        return TextUtils.isEmpty(id) ? SdkInit.getSmId() : id;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceIdRaw(Context context) {
        String id = DeviceIdUtils.getImei1(context);
        return TextUtils.isEmpty(id) ? getAndroidId(context) : id;
    }

    /** MD5 (hex) of the raw device id, "" when there is none. */
    public static String getHashedDeviceId(Context context) {
        String raw = getDeviceIdRaw(context);
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(raw.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        return DeviceIdUtils.getImei1(context);
    }

    public static String getWifiSsid(Context context) {
        WifiInfo info = wifi(context);
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static String getWifiBssid(Context context) {
        return DeviceIdUtils.getBssidRaw(context);
    }

    private static WifiInfo wifi(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** Model name of the device. */
    public static String getDeviceInfoValue() {
        return Build.MODEL;
    }

    /** Device (board) name from the build properties. */
    public static String getDeviceFromFile() {
        return Build.DEVICE;
    }

    /** Name of the network operator the phone is on, or "". */
    public static String getDeviceFromFile2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The backend-assigned device id. */
    public static String getCachedDeviceId() {
        return DeviceIdUtil.getCachedDeviceId();
    }

    public static String getDeviceIdCache() {
        return DeviceIdUtil.getCachedDeviceId();
    }

    /** The OAID an outside SDK reported. */
    public static String getCachedDeviceIdValue() {
        return DeviceIdHelper.getOaid();
    }
}
