package com.hz.lib.xutil.system;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.hz.lib.xutil.XUtil;

/**
 * Facts about the device.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when a SIM card is present (its state is neither absent nor unknown).
     */
    public static boolean hasSimCard() {
        TelephonyManager tm = (TelephonyManager) XUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * True when the developer options are switched on in the system settings.
     */
    public static boolean isDeveloperModeEnabled() {
        return Settings.Global.getInt(XUtil.getContext().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }
}
