package com.bytedance.sdk.commonsdk.biz.proguard.anim;

import android.graphics.ColorFilter;

/**
 * The animation properties that value callbacks can set.
 */
public final class ColorFilters {
    /** The colour filter of a layer. */
    public static final ColorFilter DEFAULT_FILTER = new ColorFilter();

    private ColorFilters() {
    }
}
