package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/** The overflow ("more") menu's list of items; its colors follow the night mode. */
public class CommonOverflowMenuView extends LinearLayout {

    public CommonOverflowMenuView(Context context) {
        this(context, null);
    }

    public CommonOverflowMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        applyDayNightBackground(this);
    }

    /** Applies the day or night background to the menu. */
    public static void applyDayNightBackground(CommonOverflowMenuView view) {
        view.setBackgroundColor(NightModeHelper.isNightMode() ? Color.parseColor("#222222") : Color.WHITE);
    }
}
