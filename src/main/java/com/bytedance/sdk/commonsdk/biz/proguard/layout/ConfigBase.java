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

    public abstract int getOffsetFor(Span span);

    public abstract String getTag();

    public abstract boolean isActive();

    public abstract boolean isClickable();

    public abstract boolean isEnabled();

    public abstract boolean isFixed();

    public abstract boolean isVisible();

    /**
     * A null parent makes this config its own root, so root is never null.
     */
    public ConfigBase(ConfigBase indexList, IndexList index) {
        this.root = indexList == null ? this : indexList;
        this.index = index;
    }
}
