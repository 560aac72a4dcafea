package com.baidu.searchbox.menu.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The font-size menu of the novel pages. Its panel follows the novel night mode.
 */
public class FontSizeSettingMenuView extends FrameLayout {
    public static final int DAY_BACKGROUND = 0xFFFFFFFF;
    public static final int NIGHT_BACKGROUND = 0xFF191919;
    public boolean nightMode;

    public FontSizeSettingMenuView(Context context) {
        this(context, null);
    }

    public FontSizeSettingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DAY_BACKGROUND);
    }

    /**
     * Switches the panel to the night or day look; with animate the new look fades in.
     */
    public void setNightMode(boolean nightMode, boolean animate) {
        this.nightMode = nightMode;
        setBackgroundColor(nightMode ? NIGHT_BACKGROUND : DAY_BACKGROUND);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200L).start();
        }
    }
}
