/*
 * A text label for pull-to-refresh results, built on DrawableCenterTextView, showing a background,
 * a text color and a compound icon. init styles it once and sets its text size and icon padding,
 * and checkNightMode restyles it whenever NightModeHelper reports a night-mode value different
 * from the last recorded one. Both paths go through applyStyle, which reads the three public
 * resource-id fields, so changing those fields takes effect only on the next applyStyle call.
 * getTotalWidth reports the width the label needs for its text, spacing and icon padding.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

public class HeaderRefreshIndicator extends DrawableCenterTextView {

    /**
     * Guards init, so the styling, text size, icon padding and corner radius are applied only on
     * the first call.
     */
    public boolean initialized = false;

    /**
     * Night-mode value at the last styling, which checkNightMode compares against the current
     * value.
     */
    public boolean nightMode = false;

    public int successBackground = R.drawable.novel_pullrefresh_pull_refresh_success_tip_bg;

    public int successTextColor = R.color.pull_refresh_result_text_color;

    public int successIcon = R.drawable.novel_pullrefresh_pull_refresh_success_tip_icon;

    /**
     * Set to 11dp in pixels only by the constructors that take isFeed; the other constructors
     * leave it 0, so it adds nothing to getTotalWidth or the icon placement.
     */
    public int spacing;

    public HeaderRefreshIndicator(Context context) {
        this(context, null);
    }

    public HeaderRefreshIndicator(Context context, boolean isFeed) {
        this(context, null,isFeed);
    }

    public HeaderRefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRefreshIndicator(Context context, AttributeSet attrs, boolean isFeed) {
        super(context, attrs);
        spacing = ScreenUtils2.dpToPixels(11f);
    }

    public void checkNightMode() {
        // This local shadows the field, and the field is updated after applyStyle and only when
        // the value has changed.
        boolean nightMode = NightModeHelper.isNightMode();
        if (this.nightMode != nightMode) {
            applyStyle();
            this.nightMode = nightMode;
        }
    }

    public int getTotalWidth() {
        // Example: 40px of text, 11dp spacing at 33px and 5dp padding at 15px on a 3x screen give
        // 88px.
        int extra = DisplayUtils.measureTextWidth(this) + spacing;
        return extra + getCompoundDrawablePadding();
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        nightMode = NightModeHelper.isNightMode();
        applyStyle();
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        setCompoundDrawablePadding(ScreenUtils2.dpToPixels(5f));
        setCornerRadius(0);
    }

    public void applyStyle() {
        setBackground(getResources().getDrawable(successBackground));
        setTextColor(NovelAdUtils.getResColor(successTextColor));
        Drawable icon = getResources().getDrawable(successIcon);
        setCompoundDrawableAt(icon, 0, spacing, ScreenUtils2.dpToPixels(11f));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkNightMode();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
