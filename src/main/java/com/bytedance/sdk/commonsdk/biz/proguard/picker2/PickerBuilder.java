/*
 * Collects picker settings into one PickerConfig through chained setters and hands that config to
 * a new Picker in build. The constructor fills the context, the AppContextHolder and two
 * theme-derived confirm colors, and every setter writes one to three config fields and returns the
 * builder so calls can chain. Several setters share fields, so call order decides the final value:
 * gravity is written by three setters, endYear by two, and confirmTextColor by both the
 * constructor and setBackgroundColor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picker2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.picker.PickerConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.view.Picker;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.Formatter;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.OnSelectListener;
import com.hz.lib.xui.R;
import com.hz.lib.xui.widget.picker.wheelview.WheelView;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.resources.ThemeUtils;

/**
 * 选择器构造器
 */
public class PickerBuilder {
    /**
     * The single config that every setter writes into and that build passes to the Picker, so it
     * holds all calls made on this builder before build.
     */
    private PickerConfig config;

    public PickerBuilder(Context context, AppContextHolder listener) {
        this.config = new PickerConfig(1);
        this.config.context = context;
        this.config.pickerStyle = listener;

        int colorAccentAttr = R.attr.colorAccent;
        int colorAccentDef = R.color.xui_config_color_main_theme;
        // Both confirm colors get the same value from ThemeUtils.resolveColor, given the
        // colorAccent attribute and the main-theme color as the default. setConfirmColor and
        // setBackgroundColor can replace them afterwards.
        this.config.confirmTextColor = ThemeUtils.resolveColor(context, colorAccentAttr, ResUtils.getColor(colorAccentDef));
        this.config.confirmColor = ThemeUtils.resolveColor(context, colorAccentAttr, ResUtils.getColor(colorAccentDef));
    }

    public PickerBuilder setConfirmColor(int color) {
        this.config.confirmColor = color;
        return this;
    }

    public PickerBuilder setCancelText(String cancelText) {
        this.config.titleText = cancelText;
        return this;
    }

    /**
     * The int is kept as listenerIndex and the listener itself as colorConfig.
     */
    public PickerBuilder setOnSelectListener(int providerCls, OnSelectListener mOnSelectListener) {
        this.config.listenerIndex = providerCls;
        this.config.colorConfig = mOnSelectListener;
        return this;
    }

    /**
     * gravity is also written by setSizeAndGroup and setInitialIndex, and endYear by
     * setSizeAndGroup, so whichever of these runs last wins.
     */
    public PickerBuilder setGravityAndEndYear(int layoutRes, int endYear) {
        this.config.gravity = layoutRes;
        this.config.endYear = endYear;
        return this;
    }

    /**
     * Overwrites both values set by setGravityAndEndYear and adds lineSpacing. For example,
     * setGravityAndEndYear(3, 2030) followed by setSizeAndGroup(5, 8, 2) leaves gravity 5, endYear
     * 8 and lineSpacing 2.
     */
    public PickerBuilder setSizeAndGroup(int bgId, int padding, int align) {
        this.config.gravity = bgId;
        this.config.endYear = padding;
        this.config.lineSpacing = align;
        return this;
    }

    /**
     * The three strings map in order to dateFormat, hintText and confirmText.
     */
    public PickerBuilder setLabels(String itemText, String pickerStyle, String delegateCls) {
        this.config.dateFormat = itemText;
        this.config.hintText = pickerStyle;
        this.config.confirmText = delegateCls;
        return this;
    }

    /**
     * The three ints map in order to itemSpacing, itemTextSize and dividerWidth.
     */
    public PickerBuilder setLayout(int outSideColor, int theme, int endYear) {
        this.config.itemSpacing = outSideColor;
        this.config.itemTextSize = theme;
        this.config.dividerWidth = endYear;
        return this;
    }

    /**
     * The three flags map in order to lunarMode, showDivider and showCurrentTime.
     */
    public PickerBuilder setFlags(boolean singleLine, boolean maxEms, boolean disable) {
        this.config.lunarMode = singleLine;
        this.config.showDivider = maxEms;
        this.config.showCurrentTime = disable;
        return this;
    }

    public PickerBuilder setFormatter(Formatter dividerWidth) {
        this.config.wheelStyle = dividerWidth;
        return this;
    }

    public PickerBuilder setParent(ViewGroup outSideColor) {
        this.config.parent = outSideColor;
        return this;
    }

    public PickerBuilder setCyclic(boolean cyclic) {
        this.config.cyclic = cyclic;
        return this;
    }

    public PickerBuilder setLineSpacing(float integer) {
        this.config.lineSpacingMultiplier = integer;
        return this;
    }

    public PickerBuilder setFocusable(boolean Focusable) {
        this.config.outsideCancelable = Focusable;
        return this;
    }

    public PickerBuilder setTitleColor(int titleColor) {
        this.config.centerTextColor = titleColor;
        return this;
    }

    /**
     * This value goes to labelGravity, while setGravity below fills textColorCenter; check these
     * mappings before changing PickerConfig fields.
     */
    public PickerBuilder setTextColor(int textColor) {
        this.config.labelGravity = textColor;
        return this;
    }

    public PickerBuilder setGravity(int padding) {
        this.config.textColorCenter = padding;
        return this;
    }

    public PickerBuilder setDividerType(WheelView.DividerType dividerType) {
        this.config.dividerType = dividerType;
        return this;
    }

    public PickerBuilder setTypeface(Typeface margin) {
        this.config.typeface = margin;
        return this;
    }

    public PickerBuilder setTag(String cornerRadius) {
        this.config.headerText = cornerRadius;
        return this;
    }

    public PickerBuilder setDismissible(boolean backgroundId) {
        this.config.dismissible = backgroundId;
        return this;
    }

    public PickerBuilder setBackgroundColor(int index) {
        // Replaces the confirmTextColor that the constructor resolved from the theme; confirmColor
        // keeps its own value.
        this.config.confirmTextColor = index;
        return this;
    }

    public PickerBuilder setSelectedIndex(int alpha) {
        this.config.selectedIndex = alpha;
        return this;
    }

    public PickerBuilder setUnitLabel(String position) {
        this.config.subtitle = position;
        return this;
    }

    public PickerBuilder setCancelableOnTouch(boolean textSize) {
        this.config.cancelableOnTouch = textSize;
        return this;
    }

    public PickerBuilder setMargin(int backgroundColor) {
        this.config.textColorOuter = backgroundColor;
        return this;
    }

    public PickerBuilder setBackground(int textColorCenter) {
        this.config.backgroundColor = textColorCenter;
        return this;
    }

    public PickerBuilder setLineOffset(int dividerHighlightColor) {
        this.config.lineOffset = dividerHighlightColor;
        return this;
    }

    public PickerBuilder setCornerRadius(int margin) {
        this.config.itemBackgroundColor = margin;
        return this;
    }

    public PickerBuilder setPadding(int padding) {
        this.config.dividerHighlightColor = padding;
        return this;
    }

    public PickerBuilder setAlpha(int valueBackground) {
        this.config.dividerColor = valueBackground;
        return this;
    }

    public PickerBuilder setInitialIndex(int drawable) {
        // Third writer of gravity; a later setGravityAndEndYear or setSizeAndGroup call replaces
        // this value, and this call replaces theirs.
        this.config.gravity = drawable;
        return this;
    }

    /**
     * The caller chooses T; the builder only passes the collected config to the Picker
     * constructor.
     */
    public <T> Picker<T> build() {
        return new Picker<>(this.config);
    }
}
