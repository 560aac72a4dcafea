package com.bytedance.sdk.commonsdk.biz.proguard.config4;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.IndexList;

/**
 * Base for text styles that cache their resolved values (font family, bold, italic, underline,
 * strikethrough, base offset, font size). The first getter call resolves all of them together, and
 * later calls return the cached fields.
 */
public abstract class ConfigState extends ConfigBase{
    public Span status;
    public boolean showHome;
    public String title;
    public boolean showBack;
    public boolean showSearch;
    public boolean showMenu;
    public int level;
    public int styleId;
    // Resolved values are computed lazily on first access.
    public boolean needsInit = true;

    public ConfigState(ConfigBase configBase, IndexList index){
        // A null index falls back to the one held by configBase, so configBase itself must not be
        // null.
        super(configBase, index == null ? configBase.index : index);
    }

    @Override
    public final String getFontFamily(){
        if (needsInit) {
            refreshState();
        }
        return title;
    }
    @Override
    public final boolean isBold(){
        if (needsInit) {
            refreshState();
        }
        return showBack;
    }
    @Override
    public final boolean isItalic(){
        if (needsInit) {
            refreshState();
        }
        return showSearch;
    }
    @Override
    public final boolean isUnderline(){
        if (needsInit) {
            refreshState();
        }
        return showMenu;
    }
    @Override
    public final boolean isStrikethrough(){
        if (needsInit) {
            refreshState();
        }
        return showHome;
    }
    @Override
    public final int getBaseOffset(){
        if (needsInit) {
            refreshState();
        }
        return level;
    }
    /**
     * needsInit is cleared only after every resolve succeeds, so if one throws, the next getter
     * retries. Resolvers must not call this object's getters: needsInit is still true and the call
     * would recurse.
     */
    public final void refreshState(){
        title = resolveTitle();
        showBack = resolveShowBack();
        showSearch = resolveShowSearch();
        showMenu = resolveShowMenu();
        showHome = resolveShowHome();
        level = resolveLevel();
        needsInit = false;
    }

    public abstract String resolveTitle();

    public abstract boolean resolveShowBack();

    public abstract boolean resolveShowSearch();

    public abstract boolean resolveShowMenu();

    public abstract boolean resolveShowHome();

    public abstract int resolveLevel();

    public abstract int resolveStyle(Span span);

    @Override
    public final int getFontSize(Span status){
        // The first call always resolves because status starts null. Later calls reuse styleId
        // until a non-equal status arrives, and a null argument throws.
        if(!status.equals(this.status)){
            this.status = status;
            this.styleId = resolveStyle(status);
        }
        return this.styleId;
    }
}
