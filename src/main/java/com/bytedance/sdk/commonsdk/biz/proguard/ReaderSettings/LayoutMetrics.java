package com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;

/**
 * The reader's base text style (its own root): the font family option, the font size of the
 * current size level's sheet and the line spacing the reader settings hold. Plain text: no bold,
 * italic, underline or strikethrough, no indents, spaces or shifts.
 */
public final class LayoutMetrics extends ConfigBase {
    /** The base font family. */
    public final StringOption family = new StringOption("Style", "Base:fontFamily", "sans-serif");
    /** The base font size in px. */
    public final FontSize size = new FontSize();

    /** The font size of the size level in use (the lite reader's level while cacheVersion is 0). */
    public static final class FontSize {
        public int getValue() {
            ReaderConfigHolder settings = ReaderConfigHolder.getInstance();
            int index = TextRenderEngine.getInstance().cacheVersion == 0
                    ? settings.fallbackSetting.getValue() : settings.fontSizeOption.getValue();
            return index < settings.codes.length ? SettingsTable.lookup(settings.codes[index]) : 0;
        }
    }

    public LayoutMetrics() {
        super(null, null);
    }

    @Override
    public int getFontSize(Span metrics) {
        return size.getValue();
    }

    @Override
    public String getFontFamily() {
        return family.getValue();
    }

    /** The line spacing option (161, 170 or 180). */
    @Override
    public int getPercent() {
        return ReaderConfigHolder.getInstance().lineSpaceOption.getValue();
    }

    @Override
    public boolean isBold() {
        return false;
    }

    @Override
    public boolean isItalic() {
        return false;
    }

    @Override
    public boolean isUnderline() {
        return false;
    }

    @Override
    public boolean isStrikethrough() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public byte getFlags() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public int getPadding() {
        return 0;
    }

    @Override
    public int getIndent() {
        return 0;
    }

    @Override
    public int getBaseOffset() {
        return 0;
    }
}
