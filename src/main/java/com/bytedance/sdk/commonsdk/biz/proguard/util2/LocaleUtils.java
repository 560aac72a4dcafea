package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The locale the app's resources use.
 */
public class LocaleUtils {

    public static Locale readLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
