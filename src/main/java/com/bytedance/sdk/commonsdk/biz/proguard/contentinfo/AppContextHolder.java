package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.ViewConfiguration;

/** Touch distances of the view configuration. */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    /** How far a touch moves before it counts as a drag. */
    public static int getTouchSlop(ViewConfiguration configuration) {
        return configuration.getScaledTouchSlop();
    }

    /** How far a touch moves before it counts as a page swipe. */
    public static int getScaledPagingTouchSlop(ViewConfiguration configuration) {
        return configuration.getScaledPagingTouchSlop();
    }
}
