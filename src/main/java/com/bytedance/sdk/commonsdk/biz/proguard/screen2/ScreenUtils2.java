/*
 * Reads screen size, density and status-bar height from Android DisplayMetrics, returning 0 when
 * there is no context or metrics. getDensityDpi and initMetrics fill the static cachedMetrics from
 * the first non-null context and never refresh it afterwards. getStatusBarHeight uses that cache
 * only for its fallback, while the size and dp conversion methods read fresh metrics on every
 * call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.screen2;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

public abstract class ScreenUtils2 {
    public static DisplayMetrics cachedMetrics;

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = (context == null) ? null : context.getResources()
                .getDisplayMetrics();
        return (dm != null) ? dm.heightPixels : 0;
    }

    public static int getStatusBarHeight() {

        int statusBarHeightFromRes = 0;
        // Looks up the platform status_bar_height dimension; an id of 0 means it was not found,
        // and any exception while resolving its size leaves the height at 0.
        int resourceId = AppContext.getContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                statusBarHeightFromRes = AppContext
                        .getContext().getResources()
                        .getDimensionPixelSize(resourceId);
            } catch (Exception e) {

            }
        }
        if (statusBarHeightFromRes == 0) {
            // Fall back to 25dp
            initMetrics(AppContext.getContext());
            // If the cache could not be filled, the density is 0 and so is the result; with a
            // density of 2.0 the fallback gives 50 px.
            float fact = cachedMetrics != null ? cachedMetrics.density : 0;
            statusBarHeightFromRes = (int) (25 * fact);
        }
        return statusBarHeightFromRes;
    }

    public static int getDensityDpi(Context context) {
        // A later call with a different context still returns the first cached value.
        if (cachedMetrics == null && context != null) {
            cachedMetrics = context.getResources().getDisplayMetrics();
        }
        return cachedMetrics != null ? cachedMetrics.densityDpi : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = (context == null) ? null : context.getResources()
                .getDisplayMetrics();
        return (dm != null) ? dm.widthPixels : 0;
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dp * density + 0.5f);
    }

    public static void initMetrics(Context context) {
        // Only the first call that has a context stores metrics; later calls do nothing, even with
        // a different context.
        if (cachedMetrics == null) {
            if (context == null) {
                return;
            }
            cachedMetrics = context.getResources().getDisplayMetrics();
        }
    }
}
