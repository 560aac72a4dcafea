package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

/**
 * Night mode of the novel pages and the reader: one flag, kept in the skin preferences
 * ("searchbox_skin_prefs_name", key PREFS_NIGHT_MODE) as NightModeController keeps it.
 */
public final class NightModeHelper implements com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeProvider {
    private static final NightModeHelper INSTANCE = new NightModeHelper();

    /** The link of the toolbar page on screen (requestLink), null once it is released. */
    private volatile String link;

    public static NightModeHelper getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    private static SharedPreferences prefs() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences("searchbox_skin_prefs_name", Context.MODE_PRIVATE);
    }

    /**
     * Registers a night-mode listener under its owner (a later one for the same owner replaces
     * it); listeners of another kind are ignored.
     */
    public static void register(Object owner, Object listener) {
        if (owner != null && listener instanceof com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener) {
            com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeManager.addListener(owner,
                    (com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener) listener);
        }
    }

    public static void registerListener(Object owner, Object listener) {
        register(owner, listener);
    }

    /** Removes the owner's night-mode listener. */
    public static void unregisterListener(Object owner) {
        if (owner != null) {
            com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeManager.removeListener(owner);
        }
    }

    /** Day mode whenever the preferences are not available. */
    public static boolean isNightMode() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean("PREFS_NIGHT_MODE", false);
    }

    public void setNightMode(boolean nightMode, boolean immediate) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit().putBoolean("PREFS_NIGHT_MODE", nightMode);
            if (immediate) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /** The name of the host app the novel pages run in (HostInfo), preferred over the SDK's own name. */
    public String getName() {
        return new HostInfo().getHostAppName();
    }

    @Override
    public void requestLink(String url) {
        link = url;
    }

    /** An owner that is a listener itself is registered under its own key. */
    @Override
    public void register(Object owner) {
        if (owner instanceof com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeListener) {
            com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeManager.addNightModeListener(owner,
                    (com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeListener) owner);
        } else {
            register(owner, owner);
        }
    }

    @Override
    public void unregister(Object owner) {
        unregisterListener(owner);
    }

    /** Writes the current mode through before the page leaves the screen (it may be killed). */
    @Override
    public void pause() {
        setNightMode(isNightMode(), true);
    }

    @Override
    public void release() {
        link = null;
    }
}
