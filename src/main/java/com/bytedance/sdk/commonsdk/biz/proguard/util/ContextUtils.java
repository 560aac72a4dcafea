package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.app.Activity;
import android.content.Context;

/** Context checks. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** A context can be used: not null, and not an Activity that is finishing or gone. */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
