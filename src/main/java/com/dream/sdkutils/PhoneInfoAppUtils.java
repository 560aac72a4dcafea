package com.dream.sdkutils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an installed app by package name (its launcher activity), if it has one.
 */
public final class PhoneInfoAppUtils {
    private PhoneInfoAppUtils() {
    }

    public static boolean startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
