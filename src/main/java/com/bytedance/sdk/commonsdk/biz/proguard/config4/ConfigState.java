package com.bytedance.sdk.commonsdk.biz.proguard.config4;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ReaderCallback;

/**
 * Base for configs that cache toolbar values. The first getter call resolves all of them together,
 * and later calls return the cached fields.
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

    public ConfigState(ConfigBase configBase, ReaderCallback callback){
        // A null callback falls back to the one held by configBase, so configBase itself must not
        // be null.
        super(configBase, callback == null ? configBase.callback : callback);
    }

    @Override
    public final String getTitle(){
        if (needsInit) {
            refreshState();
        }
        return title;
    }
    @Override
    public final boolean getShowBack(){
        if (needsInit) {
            refreshState();
        }
        return showBack;
    }
    @Override
    public final boolean getShowSearch(){
        if (needsInit) {
            refreshState();
        }
        return showSearch;
    }
    @Override
    public final boolean getShowMenu(){
        if (needsInit) {
            refreshState();
        }
        return showMenu;
    }
    @Override
    public final boolean getShowHome(){
        if (needsInit) {
            refreshState();
        }
        return showHome;
    }
    @Override
    public final int getLevel(){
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
    public final int applyStatus(Span status){
        // The first call always resolves because status starts null. Later calls reuse styleId
        // until a non-equal status arrives, and a null argument throws.
        if(!status.equals(this.status)){
            this.status = status;
            this.styleId = resolveStyle(status);
        }
        return this.styleId;
    }
}
