package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;


import java.io.File;

/**
 * The device id the backend assigns. It is kept in the "hz_device" store and in a file on shared
 * storage, so the SDK in other apps of the same maker can pick it up.
 */
public class DeviceIdUtil {
    private static final String SHARED_FILE = "sys/hz/device.dat";
    private static final String KEY = "device_id";

    /** Set by activation: true when the app was installed afresh. */
    public static boolean initialized;
    private static String deviceId;

    public static String getCachedDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MmkvStorage.getInstance("hz_device").getString(KEY, "");
        }
        return deviceId;
    }

    /** The id another app saved on shared storage, adopted as this app's id; "" when none. */
    public static String getInitDeviceId(Context context) {
        String shared = null;
        try {
            shared = FileUtils2.readText(new File(Environment.getExternalStorageDirectory(), SHARED_FILE));
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(shared)) {
            return "";
        }
        shared = shared.trim();
        deviceId = shared;
        MmkvStorage.getInstance("hz_device").putString(KEY, shared);
        return shared;
    }

    public static void setDeviceId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        deviceId = id;
        MmkvStorage.getInstance("hz_device").putString(KEY, id);
        try {
            FileUtils2.writeText(new File(Environment.getExternalStorageDirectory(), SHARED_FILE), id);
        } catch (Exception ignored) {
        }
    }
}
