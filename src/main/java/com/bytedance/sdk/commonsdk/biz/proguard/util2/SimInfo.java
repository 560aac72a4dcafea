package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;

/**
 * SIM and operator facts of this phone, read from the TelephonyManager of the SDK context.
 */
public class SimInfo {
    private static final SimInfo INSTANCE = new SimInfo();

    public static SimInfo getInstance() {
        return INSTANCE;
    }

    /** True when the user has switched off this app's notifications. */
    public static boolean isBlocked() {
        Context context = SdkInit.getContext();
        return context != null && !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private TelephonyManager telephony() {
        Context context = SdkInit.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Number of SIM slots; 0 when unknown. */
    public int readSimSlot() {
        TelephonyManager tm = telephony();
        if (tm == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? tm.getPhoneCount() : 1;
    }

    /** Name of the SIM's operator, or "". */
    public String readOperatorName() {
        TelephonyManager tm = telephony();
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    public String readOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
