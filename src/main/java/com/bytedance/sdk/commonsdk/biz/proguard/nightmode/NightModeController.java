/*
 * Stores the night-mode flag as a boolean under "PREFS_NIGHT_MODE" in the default skin
 * preferences, and can notify registered SlideVisibilityListener callbacks. Listeners live in a
 * lazily created SparseArray keyed by each tag's hashCode. addListener must run before
 * setNightMode can reach a callback, and removeListener needs a tag with the same hashCode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.nightmode;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.nightmodeapi.NightModeApi;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;
import com.bytedance.sdk.commonsdk.biz.proguard.skin.SearchboxSkinPrefs;

public class NightModeController implements NightModeApi {
    /**
     * Null until the first addListener. Two tags with equal hashCode share one slot, so the later
     * callback replaces the earlier one.
     */
    public SparseArray<SlideVisibilityListener> listeners;

    @Override
    public boolean isNightMode() {
        SharedPreferences sp = SearchboxSkinPrefs.getDefault().mSp;
        if (sp != null) {
            return sp.getBoolean("PREFS_NIGHT_MODE", 
                    false);
        }

        return false;
    }

    @Override
    public void setNightMode(boolean nightMode, boolean command) {
        SharedPreferences sp = SearchboxSkinPrefs.getDefault().mSp;
        if (sp != null) {
            sp.edit().putBoolean("PREFS_NIGHT_MODE", nightMode).apply();
        }

        // When command is false, only the stored flag changes and no listener is told.
        if (command && listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; ++i) {
                int key = listeners.keyAt(i);
                SlideVisibilityListener call = listeners.get(key);
                if (call != null) {
                    call.onNightModeChanged(nightMode);
                }
            }
        }
    }

    @Override
    public void removeListener(Object tag) {
        if (listeners == null) {
            return;
        }

        // tag must be non-null; a null tag throws NullPointerException here.
        int hashcode = tag.hashCode();
        listeners.remove(hashcode);
    }

    @Override
    public void addListener(Object tag, SlideVisibilityListener callback) {
        if (listeners == null) {
            listeners = new SparseArray<>();
        }

        int hashcode = tag.hashCode();
        listeners.put(hashcode, callback);
    }
}
