package com.hz.wzsdk.common.utils;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * The permission groups the SDK asks for, and a check whether location services are on.
 */
public class PermissionUtils {

    /** Storage permissions; from Android 13 on, the media read permission takes their place. */
    public static String[] getExternalStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getExternalStorageAndReadPhonePermission(Context context) {
        String[] storage = getExternalStoragePermission(context);
        String[] all = new String[storage.length + 1];
        System.arraycopy(storage, 0, all, 0, storage.length);
        all[storage.length] = Manifest.permission.READ_PHONE_STATE;
        return all;
    }

    public static String[] getLocationPermission(Context context) {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** Everything the launcher requests at start: phone state and storage. */
    public static String[] getAllPermission(Context context) {
        return getExternalStorageAndReadPhonePermission(context);
    }

    /** True when GPS or network location is switched on. */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
