/*
 * Static screen metrics read through the application context: dp-to-pixel conversion, screen width
 * and height, and status bar height. Width and height return 0 when no context is available. The
 * status bar height comes from the platform dimen resource and falls back to a 25dp estimate from
 * lazily cached metrics when that lookup gives 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public abstract class ScreenUtils2 {

    /**
     * Separate from DisplayUtils' cache and filled only by the status-bar fallback.
     */
    public static DisplayMetrics cachedMetrics = null;

    public static int dpToPixels(float dpValue) {
        final float scale = AppHelper.getAppContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the value rounds: 10dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = null;
        AppHelper.getAppContext();
        Context context = AppHelper.getAppContext();
        if (null != context) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        if (null != displayMetrics) {
            return displayMetrics.widthPixels;
        } else {
            return 0;
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = null;
        AppHelper.getAppContext();
        Context context = AppHelper.getAppContext();
        if (null != context) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        if (null != displayMetrics) {
            return displayMetrics.heightPixels;
        } else {
            return 0;
        }
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight() {
        int statusHeight = 0;
        // Looks up the system's own status bar dimension; a result of 0 means it was not found.
        int resourceId = AppHelper.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Any failure here leaves the height at 0, which triggers the estimate below.
            try {
                statusHeight = AppHelper.getAppContext().getResources().getDimensionPixelSize(resourceId);

            } catch (Exception e) {
            }
        }
        if (statusHeight == 0) {
            Context context = AppHelper.getAppContext();
            Context latestContext = AppHelper.getAppContext();
            DisplayMetrics metrics = cachedMetrics;
            // The cache is filled once and reused on later fallback calls.
            if (metrics == null) {
                if (latestContext != null) {
                    context = latestContext;
                }
                if (context != null) {
                    metrics = context.getResources().getDisplayMetrics();
                    cachedMetrics = metrics;
                }
            }
            // 取不到系统值时按25dp估算
            statusHeight = (int) ((metrics != null ? metrics.density : 0) * 25);
        }
        return statusHeight;
    }

}
