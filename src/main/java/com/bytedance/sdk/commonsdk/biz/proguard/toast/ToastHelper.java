package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Sets the window animation of a platform toast, which Toast has no public setter for.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    /** Puts the style into the toast's window parameters; a toast without them keeps its default. */
    public static void setAnimationStyle(Toast toast, int styleRes) {
        if (toast == null) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            Object params = paramsField.get(tn);
            if (params instanceof WindowManager.LayoutParams) {
                ((WindowManager.LayoutParams) params).windowAnimations = styleRes;
            }
        } catch (Exception e) {
            AdNetworkNames.log("toast animation not set: " + e);
        }
    }
}
