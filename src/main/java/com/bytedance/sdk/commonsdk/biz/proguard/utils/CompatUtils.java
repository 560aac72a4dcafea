/*
 * Routes two Android calls through a strategy object that is always an Api16Impl. That
 * implementation reads MemoryInfo.totalMem and sets a view's background with View.setBackground,
 * falling back to the older setBackgroundDrawable if that throws. The base CompatImpl gives 0 for
 * total memory and uses only setBackgroundDrawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CompatUtils {

    public static long totalMem(ActivityManager.MemoryInfo info) {
        return IMPL.totalMem(info);
    }

    public static void setBackground(View view, Drawable background) {
        IMPL.setBackground(view, background);
    }

    private static CompatImpl IMPL = new Api16Impl();

    private static class CompatImpl {

        public void setBackground(View view, Drawable background) {
            view.setBackgroundDrawable(background);
        }

        public long totalMem(ActivityManager.MemoryInfo info) {
            // Base behavior when total memory is not read.
            return 0;
        }

    }

    @TargetApi(16)
    private static class Api16Impl extends CompatImpl {

        @Override
        public void setBackground(View view, Drawable background) {
            try {
                view.setBackground(background);
            } catch (Throwable throwable) {
                // Catching Throwable also covers errors such as a missing method on older
                // platforms.
                view.setBackgroundDrawable(background);
            }
        }

        @Override
        public long totalMem(ActivityManager.MemoryInfo info) {
            return info.totalMem;
        }
    }

}
