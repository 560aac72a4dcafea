package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

/**
 * Told when the night mode or a page's visibility changes. The names pass on as in
 * SlideVisibilityListener (onNightModeChanged, onStateChanged, onChanged, onShown), then onShown
 * to onVisibilityChanged, that to setLoading and that to refreshAdTheme, so a listener gets the
 * call whichever name it overrides.
 */
public interface FragmentCallbacks extends SlideVisibilityListener {

    @Override
    default void onShown(boolean shown) {
        onVisibilityChanged(shown);
    }

    default void onVisibilityChanged(boolean visible) {
        setLoading(visible);
    }

    default void setLoading(boolean state) {
        refreshAdTheme(state);
    }

    default void refreshAdTheme(boolean nightMode) {
    }
}
