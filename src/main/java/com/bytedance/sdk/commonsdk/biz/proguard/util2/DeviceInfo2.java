package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.res.Resources;
import android.os.Build;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;

/**
 * Brand, package and display facts sent with each request.
 */
public class DeviceInfo2 {
    public static final int DISPLAY_PHONE = 1;
    public static final int DISPLAY_TABLET = 2;

    /** Brand of the device (sent as the "brand" header). */
    public static String readHardwareVersion() {
        return Build.BRAND;
    }

    /** Package name of the app the SDK runs in. */
    public static String readSdkPackage() {
        return SdkInit.getContext() == null ? "" : SdkInit.getContext().getPackageName();
    }

    /** The backend-assigned device id of this install. */
    public static String readSdkDeviceId() {
        return DeviceIdUtil.getCachedDeviceId();
    }

    /** DISPLAY_TABLET when the smallest screen side is 600dp or more, else DISPLAY_PHONE. */
    public static int readDisplayType() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? DISPLAY_TABLET : DISPLAY_PHONE;
    }
}
