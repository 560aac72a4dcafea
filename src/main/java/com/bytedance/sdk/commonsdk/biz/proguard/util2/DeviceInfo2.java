package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;

/**
 * Brand, package, display and location facts sent with each request.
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

    /**
     * The newest last-known fix of the network or GPS provider, or null when location permission
     * is missing or no fix is known.
     */
    public static Location getLocation(Context context) {
        if (context == null || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (RuntimeException ignored) {
                // provider missing on this device, or permission revoked meanwhile
            }
        }
        return best;
    }
}
