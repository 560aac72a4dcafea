package com.bytedance.sdk.commonsdk.biz.proguard.config4;

import com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings.LayoutMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntRangeOption;

/**
 * The reader's text settings, one per process: the font size level (0 to 9; the size menu shows
 * it plus one) and the line spacing (161 close, 170 middle, 180 loose, as the line-space actions
 * set it).
 */
public final class ReaderConfigHolder {
    private static volatile ReaderConfigHolder instance;

    /** The font size level; level 3 until the reader picks another. */
    public final IntRangeOption fontSizeOption = new IntRangeOption("Style", "FontSizeLevel", 0, 9, 3);
    /** The line spacing value. */
    public final IntRangeOption lineSpaceOption = new IntRangeOption("Style", "LineSpace", 0, 180, 170);

    /** The lite (scrolling) reader's font size level, read while TextRenderEngine.cacheVersion is 0. */
    public final IntRangeOption fallbackSetting = new IntRangeOption("Style", "LiteFontSizeLevel", 0, 9, 3);
    /** The style sheet code of each font size level (ReaderSettings.SettingsTable): one sheet a level. */
    public final int[] codes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    private final LayoutMetrics baseStyle = new LayoutMetrics();

    private ReaderConfigHolder() {
    }

    /** The base text style over these settings. */
    public LayoutMetrics getConfig() {
        return baseStyle;
    }

    public static ReaderConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ReaderConfigHolder.class) {
                if (instance == null) {
                    instance = new ReaderConfigHolder();
                }
            }
        }
        return instance;
    }

    /** The level the size menu shows: the stored level plus one. */
    public int getFontSize() {
        return fontSizeOption.getValue() + 1;
    }

    /** Stores the level the size menu picked (one more than the stored level). */
    public void setFontSize(int shownLevel) {
        fontSizeOption.setValue(shownLevel - 1);
    }
}
