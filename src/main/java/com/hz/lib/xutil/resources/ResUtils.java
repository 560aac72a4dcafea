package com.hz.lib.xutil.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.XUtil;

/**
 * Resource lookups on the application context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static Resources getResources() {
        return XUtil.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUtil.getContext(), resId);
    }

    /**
     * The dimension in pixels, unrounded.
     */
    public static float getDimens(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * The color state list at index of the typed array: a color or color-list resource, or a
     * plain color value; null when the attribute is not set.
     */
    public static ColorStateList getColorStateListAttrRes(Context context, TypedArray typedArray, int index) {
        if (!typedArray.hasValue(index)) {
            return null;
        }
        int resId = typedArray.getResourceId(index, 0);
        if (resId != 0) {
            ColorStateList list = ContextCompat.getColorStateList(context, resId);
            if (list != null) {
                return list;
            }
        }
        return typedArray.getColorStateList(index);
    }
}
