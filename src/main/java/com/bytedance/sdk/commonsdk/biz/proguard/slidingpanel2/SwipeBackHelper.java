package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.pm.ActivityInfo;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Makes a swipe-back activity's window translucent while it is shown, so the activity below shows
 * through as it is dragged away, through Activity's hidden convertToTranslucent and
 * convertFromTranslucent.
 */
public class SwipeBackHelper {
    /** The hidden conversion methods take their current form from Android 5.0 on. */
    public static final boolean SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public final Activity activity;
    public boolean converted;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /** Turns the window translucent; failures of the hidden call are printed and ignored. */
    public void attach() {
        if (!SUPPORTED || activity == null) {
            return;
        }
        try {
            Class<?> listenerClass = Class.forName("android.app.Activity$TranslucentConversionListener");
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                    ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, null);
            converted = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Turns the window opaque again when attach made it translucent. */
    public void release() {
        if (!converted || activity == null) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        converted = false;
    }

    /**
     * Android 8.0 refuses a fixed orientation for a translucent activity, so there the request is
     * turned into "unspecified" while the window is translucent.
     */
    public void setRequestedOrientation(int requestedOrientation) {
        if (activity == null) {
            return;
        }
        if (converted && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }
}
