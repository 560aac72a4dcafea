package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/**
 * Helpers of the highlight and card toasts: the night tint of their images, and the choice
 * between a platform toast and the in-window toast.
 */
public final class AdNetworkNames {
    private static final String TAG = "NovelToast";

    private AdNetworkNames() {
    }

    /** Dims the drawable in night mode and clears the tint in day mode. */
    public static void prepareDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (NightModeHelper.isNightMode()) {
            drawable.setColorFilter(Color.parseColor("#80000000"), PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.clearColorFilter();
        }
    }

    /**
     * Platform toasts show only while the app may post notifications; otherwise the toast goes
     * into the app's own window.
     */
    public static boolean shouldPostToMainHandler(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
