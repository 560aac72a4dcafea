package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/** A loading placeholder that shines; its base color follows the night mode. */
public class BdShimmerView extends ShimmerFrameLayout {

    public BdShimmerView(Context context) {
        this(context, null);
    }

    public BdShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoStart = true;
        applyDayNightColor();
    }

    /** Applies the day or night base color. */
    public void applyDayNightColor() {
        setBackgroundColor(NightModeHelper.isNightMode() ? Color.parseColor("#191919") : Color.parseColor("#F5F5F5"));
    }
}
