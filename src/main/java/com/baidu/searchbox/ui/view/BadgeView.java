package com.baidu.searchbox.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/** A small red badge with a count (or a dot when empty); refresh() redraws it for the mode. */
public class BadgeView extends TextView {

    /** The text size of a badge with text. */
    public enum TextStyle {
        SMALL_TEXT(9f), NORMAL_TEXT(10f);

        final float sizeSp;

        TextStyle(float sizeSp) {
            this.sizeSp = sizeSp;
        }
    }

    /** How a shown badge sits on its target: its height and how far it leans over the corner. */
    public enum IconStyle {
        ICON_SMALL_TXT_NORMAL(14, 7);

        final int heightDp;
        final int overlapDp;

        IconStyle(int heightDp, int overlapDp) {
            this.heightDp = heightDp;
            this.overlapDp = overlapDp;
        }
    }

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
        setBadgeText(count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "");
    }

    /** Applies the day or night badge colors. */
    public void refresh() {
        boolean night = NightModeHelper.isNightMode();
        background.setColor(night ? Color.parseColor("#7A2A24") : Color.parseColor("#F43531"));
        setTextColor(night ? Color.parseColor("#999999") : Color.WHITE);
    }

    public void setBadgeViewStyle(TextStyle style) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizeSp);
    }

    public void setBadgeText(String text) {
        setText(text);
        background.setShape(text == null || text.length() <= 1
                ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(8));
    }

    /**
     * Adds the badge to {@code parent} (the target's own RelativeLayout) over the target's top
     * right corner; a badge already shown elsewhere moves.
     */
    public void show(View target, RelativeLayout parent, IconStyle style) {
        if (target.getId() == View.NO_ID) {
            target.setId(View.generateViewId());
        }
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        int height = dp(style.heightDp);
        setMinWidth(height);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.ALIGN_TOP, target.getId());
        lp.addRule(RelativeLayout.RIGHT_OF, target.getId());
        lp.leftMargin = -dp(style.overlapDp);
        lp.topMargin = -dp(style.overlapDp) / 2;
        parent.addView(this, lp);
        setVisibility(View.VISIBLE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
