package com.hz.lib.xutil.display;

import android.content.Context;
import android.util.DisplayMetrics;

import com.hz.lib.xutil.XUtil;

/**
 * Conversions between dp, sp and pixels, rounded to the nearest pixel.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(XUtil.getContext(), dpValue);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics(XUtil.getContext()).density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics(XUtil.getContext()).scaledDensity + 0.5f);
    }
}
