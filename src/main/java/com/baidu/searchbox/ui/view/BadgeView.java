package com.baidu.searchbox.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/** A small red badge with a count (or a dot when empty); refresh() redraws it for the mode. */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(10f);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        refresh();
    }

    public void setBadgeCount(int count) {
        setText(count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "");
    }

    /** Applies the day or night badge colors. */
    public void refresh() {
        boolean night = NightModeHelper.isNightMode();
        background.setColor(night ? Color.parseColor("#7A2A24") : Color.parseColor("#F43531"));
        setTextColor(night ? Color.parseColor("#999999") : Color.WHITE);
    }
}
