/*
 * Builds a style layer over a parent style (root) whose five flags, title and two offsets come
 * from a Settings2 object. ConfigState.refreshState calls the resolve methods once, on the first
 * cached getter, and stores the results. The metric getters and isVisible instead forward on every
 * call, and font size is recomputed only when the Span changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config4;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.IndexList;

/**
 * A text style that decorates its parent: mode ordinal 0 forces false, 1 forces true, anything
 * else defers to the parent style.
 */
public class AppContextHolder extends ConfigState{

    /**
     * Source of the modes and offsets. Cached values follow later changes to it only after
     * needsInit is set back to true, while isVisible reads it on every call.
     */
    public final Settings2 settings;

    public AppContextHolder(ConfigBase baseConfig, Settings2 settings, IndexList index) {
        super(baseConfig, index);
        this.settings = settings;
    }

    /**
     * Text and layout metrics are not overridden here and come straight from the parent style.
     */
    @Override
    public byte getFlags() {
        return root.getFlags();
    }

    @Override
    public int getHeight() {
        return root.getHeight();
    }

    @Override
    public int getWidth() {
        return root.getWidth();
    }

    @Override
    public int getGravity() {
        return root.getGravity();
    }

    @Override
    public int getColor() {
        return root.getColor();
    }

    @Override
    public int getWeight() {
        return root.getWeight();
    }

    @Override
    public int getDepth() {
        return root.getDepth();
    }

    @Override
    public int getMargin() {
        return root.getMargin();
    }

    @Override
    public int getPadding() {
        return root.getPadding();
    }

    @Override
    public int getIndent() {
        return root.getIndent();
    }

    @Override
    public int getPercent() {
        return root.getPercent();
    }

    @Override
    public boolean resolveShowMenu() {
        // The result is stored as showMenu, which isUnderline returns, so the fallback reads the
        // parent's isUnderline. For example, an enum whose third constant (ordinal 2) is active
        // yields whatever the parent reports.
        switch (settings.menuMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return root.isUnderline();
        }

    }

    @Override
    public boolean resolveShowHome() {
        // The result is stored as showHome, which isStrikethrough returns, so the fallback reads
        // the parent's isStrikethrough.
        switch (settings.homeMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return root.isStrikethrough();
        }
    }

    @Override
    public boolean isVisible(){
        // ConfigState does not cache this, so the mode is read again on every call.
        switch (settings.levelMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return root.isVisible();
        }
    }

    @Override
    public boolean resolveShowBack() {
        // The result is stored as showBack, which isBold returns.
        switch (settings.backMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return root.isBold();
        }
    }

    @Override
    public boolean resolveShowSearch() {
        // The result is stored as showSearch, which isItalic returns.
        switch (settings.searchMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return root.isItalic();
        }
    }

    @Override
    public String resolveTitle() {
        String value = settings.titleHolder.getText();
        // An empty name means no override and yields the parent's font family; a null text would
        // throw.
        return value.length() == 0 ? root.getFontFamily() : value;
    }

    @Override
    public int resolveStyle(Span span) {
        // ConfigState.getFontSize calls this only when the Span differs from the last one; a
        // parent size of 14 with an offset of 2 gives 16.
        return root.getFontSize(span) + settings.callback.getOffset();
    }

    @Override
    public int resolveLevel() {
        // The result is stored as level by refreshState; a parent base offset of 10 with an offset
        // of -3 gives 7.
        return root.getBaseOffset() + settings.levelSource.getOffset();
    }

}
