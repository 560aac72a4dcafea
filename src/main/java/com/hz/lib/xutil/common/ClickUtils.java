package com.hz.lib.xutil.common;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

/**
 * Guards against repeated clicks: a second click with the same key inside the interval counts as
 * a fast double click.
 */
public final class ClickUtils {

    /**
     * Default interval between two accepted clicks, in milliseconds.
     */
    private static final long DEFAULT_INTERVAL = 1000;

    private static final SparseArray<Long> LAST_CLICK = new SparseArray<>();

    private ClickUtils() {
    }

    /**
     * Keyed by the view's id (or, for views without id, its identity), with the default interval.
     */
    public static boolean isFastDoubleClick(View view) {
        int key = view == null ? 0 : (view.getId() != View.NO_ID ? view.getId() : System.identityHashCode(view));
        return isFastDoubleClick(key, DEFAULT_INTERVAL);
    }

    /**
     * True when the last accepted click with this key was less than interval ms ago. Only
     * accepted clicks restart the interval.
     */
    public static synchronized boolean isFastDoubleClick(int key, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(key);
        if (last != null && now - last >= 0 && now - last < interval) {
            return true;
        }
        LAST_CLICK.put(key, now);
        return false;
    }
}
