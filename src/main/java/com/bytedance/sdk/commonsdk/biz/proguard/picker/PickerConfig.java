/*
 * Holds every setting for a wheel picker dialog in public mutable fields that callers fill in
 * before the picker is built. Defaults are given for colors, text sizes, visible fields, gravity,
 * typeface and divider style. The only logic is in the constructor, which chooses the layout
 * resource from the picker type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.pickerview.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.pickerview.ColorConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pickerview.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.pickerview.SelectListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pickerview.WheelStyle;
import com.hz.lib.xui.R;
import com.hz.lib.xui.widget.picker.wheelview.WheelView;

import java.util.Calendar;

public class PickerConfig {

    /**
     * Colors are packed ARGB ints, and the leading 0xFF byte makes each one fully opaque.
     */
    private static final int BLACK_COLOR = 0xFF000000;   // 黑色
    private static final int WHITE_COLOR = 0xFFFFFFFF;   // 白色

    private static final int DEFAULT_TEXT_COLOR = 0xFF057DFF;          // 蓝色

    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFF5F5F5;    // 灰白


    /**
     * These values are passed to the constructor. Only TYPE_OPTIONS is compared there, so
     * TYPE_TIME behaves the same as any other value.
     */
    public static final int TYPE_OPTIONS = 1;   // 选项类型
    public static final int TYPE_TIME = 2;      // 时间类型


    /**
     * Fields without an initializer start at Java defaults: 0 for ints, false for booleans and
     * null for references such as the Calendars, listeners, container and strings.
     */
    public int layoutGravity;
    public boolean cyclic;
    public Calendar startDate;
    public ColorConfig colorConfig;
    public String label;
    public Context context;
    public Calendar endDate;
    public AppContextHolder contextHolder;
    public Calendar currentDate;
    public String titleText;
    public int titleColor;
    public String confirmText;
    public int dividerWidth;
    public int cancelTextSize;
    public int itemHeight;
    public String hintText;
    public int startYear;
    public int endYear;
    public ViewGroup container;
    public String cancelText;
    public int itemsVisibleCount;
    public String headerText;
    public WheelStyle wheelStyle;
    public String subtitle;
    public int titleSize;
    public String dateFormat;
    public String dayLabel;
    public int itemSpacing;
    public int lineSpacing;
    public SelectListener selectListener;
    public String postfixText;
    public ReaderState decoration;
    public int selectedIndex;
    public String prefixText;
    public int selectedTextColor;
    public int titleTextSize;
    public String secondaryText;

    public boolean lunarMode = false;

    public boolean showDivider = false;

    public boolean showCurrentTime = false;

    public boolean outsideCancelable = false;


    /**
     * Six visibility flags. By default the first three are true and the last three false. The
     * array is held by reference, so changing an element changes this config.
     */
    public boolean[] visibleFields = new boolean[]{true, true, true, false, false, false};

    public boolean showCenterLabel = false;
    public boolean textCentered = false;

    public int contentGravity = Gravity.CENTER;

    /**
     * The confirm and cancel texts share the same default blue.
     */
    public int confirmTextColor = DEFAULT_TEXT_COLOR;

    public int cancelTextColor = DEFAULT_TEXT_COLOR;

    public int dividerColor = BLACK_COLOR;

    public int centerTextColor = WHITE_COLOR;

    public int backgroundColor = DEFAULT_BACKGROUND_COLOR;

    public int labelGravity = Gravity.CENTER;

    public int dividerOffset = 18;
    public int itemTextSize = 18;
    public int textColorOuter = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerHighlightColor = 0xFFD5D5D5;
    public int itemBackgroundColor = WHITE_COLOR;
    public float lineSpacingMultiplier = 1.6F;
    public boolean isLoop = true;
    public boolean isAnimated = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * Set only by the constructor and holds the id of the layout resource to use.
     */
    public int layoutId;

    // The options type uses the options layout; any other type uses the time layout.
    public PickerConfig(int pickerViewType) {
        if (pickerViewType == TYPE_OPTIONS) {
            layoutId = R.layout.xui_layout_picker_view_options;
        } else {
            layoutId = R.layout.xui_layout_picker_view_time;
        }
    }
}
