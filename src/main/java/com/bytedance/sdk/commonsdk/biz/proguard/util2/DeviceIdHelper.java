package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.text.TextUtils;

/**
 * Ids that outside SDKs hand back: the device-fingerprint id (smId) and the OAID.
 */
public class DeviceIdHelper {

    public static void saveSmId(String id) {
        if (!TextUtils.isEmpty(id)) {
            MmkvStorage.getInstance("hz_device").putString("sm_id", id);
        }
    }

    public static String getSmId() {
        return MmkvStorage.getInstance("hz_device").getString("sm_id", "");
    }

    public static void saveOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            MmkvStorage.getInstance("hz_device").putString("oaid", oaid);
        }
    }

    public static String getOaid() {
        return MmkvStorage.getInstance("hz_device").getString("oaid", "");
    }
}
