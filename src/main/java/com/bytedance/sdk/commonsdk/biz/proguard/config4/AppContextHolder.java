package com.bytedance.sdk.commonsdk.biz.proguard.config4;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ReaderCallback;

/**
 * Mode ordinal 0 forces false, 1 forces true, anything else defers to the parent config.
 */
public class AppContextHolder extends ConfigState{

    /**
     * Each resolver reads its own mode from these settings. Resolved values stay cached until
     * needsInit is set again, so later parent changes go unseen.
     */
    public final Settings2 settings;

    public AppContextHolder(ConfigBase baseConfig, Settings2 settings, ReaderCallback callback) {
        super(baseConfig, callback);
        this.settings = settings;
    }

    /**
     * Text and layout metrics are not overridden here and come straight from the parent.
     */
    @Override
    public int getTextColor() {
        return parent.getTextColor();
    }

    @Override
    public byte getTextAlign() {
        return parent.getTextAlign();
    }

    @Override
    public int getBackgroundColor() {
        return parent.getBackgroundColor();
    }

    @Override
    public int getLineSpacing() {
        return parent.getLineSpacing();
    }

    @Override
    public int getParagraphSpacing() {
        return parent.getParagraphSpacing();
    }

    @Override
    public int getMarginHorizontal() {
        return parent.getMarginHorizontal();
    }

    @Override
    public int getMarginVertical() {
        return parent.getMarginVertical();
    }

    @Override
    public boolean resolveShowMenu() {
        switch (settings.menuMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return parent.getShowMenu();
        }

    }

    @Override
    public boolean resolveShowHome() {
        switch (settings.homeMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return parent.getShowHome();
        }
    }

    /**
     * This is not part of refreshState, so it is evaluated on every call rather than cached.
     */
    @Override
    public boolean resolveLevelFlag(){
        switch (settings.levelMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return parent.resolveLevelFlag();
        }
    }

    @Override
    public boolean resolveShowBack() {
        switch (settings.backMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return parent.getShowBack();
        }
    }

    @Override
    public boolean resolveShowSearch() {
        switch (settings.searchMode.getMode().ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return parent.getShowSearch();
        }
    }

    @Override
    public String resolveTitle() {
        String value = settings.titleHolder.getText();
        // An empty title means no override and yields the parent's title; a null text would throw.
        return value.length() == 0 ? parent.getTitle() : value;
    }

    @Override
    public int resolveStyle(Span span) {
        // The status is applied to the parent as well, then shifted by the offset: parent style 3
        // with offset 2 gives 5.
        return parent.applyStatus(span) + settings.callback.getOffset();
    }

    @Override
    public int getStyleId() {
        // Adds the same offset to the parent's current style id without applying any status.
        return parent.getStyleId() + settings.callback.getOffset();
    }

    @Override
    public int resolveLevel() {
        // Level is relative to the parent: parent level 1 with offset 2 gives 3.
        return parent.getLevel() + settings.levelSource.getOffset();
    }

}
