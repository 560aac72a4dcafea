package com.hz.lib.xutil.display;

import android.app.Activity;
import android.view.View;

/**
 * System bar visibility.
 */
public final class BarUtils {

    private BarUtils() {
    }

    /**
     * Hides the navigation bar (immersive, it comes back on a swipe) or shows it again.
     */
    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decorView = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isVisible ? visibility & ~flags : visibility | flags);
    }
}
