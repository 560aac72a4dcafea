package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;

public abstract class ConfigBase {
    public final ConfigBase root;
    public final IndexList index;

    public abstract byte getFlags();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract int getGravity();

    public abstract int getColor();

    public abstract int getWeight();

    public abstract int getDepth();

    public abstract int getMargin();

    public abstract int getPadding();

    /** The width of a paragraph's first-line indent. */
    public abstract int getIndent();

    /** The shift added to a line's height, in pixels. */
    public abstract int getBaseOffset();

    /** The line spacing, in percent of the text's descent. */
    public abstract int getPercent();

    public abstract int getFontSize(Span metrics);

    public abstract String getFontFamily();

    public abstract boolean isBold();

    public abstract boolean isItalic();

    public abstract boolean isUnderline();

    public abstract boolean isStrikethrough();

    public abstract boolean isVisible();

    /**
     * A null parent makes this config its own root, so root is never null.
     */
    public ConfigBase(ConfigBase indexList, IndexList index) {
        this.root = indexList == null ? this : indexList;
        this.index = index;
    }
}
