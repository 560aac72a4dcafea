package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/** The page shown when a list has nothing: an icon and a title, in day or night colors. */
public class CommonEmptyView extends LinearLayout {

    public final ImageView iconView;
    public final TextView titleView;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(titleView);
        applyDayNightColors();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /** Applies the day or night colors. */
    public void applyDayNightColors() {
        boolean night = NightModeHelper.isNightMode();
        setBackgroundColor(night ? Color.parseColor("#191919") : Color.WHITE);
        titleView.setTextColor(night ? Color.parseColor("#555555") : Color.parseColor("#999999"));
    }
}
