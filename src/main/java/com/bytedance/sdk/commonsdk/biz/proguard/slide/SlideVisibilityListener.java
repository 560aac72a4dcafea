package com.bytedance.sdk.commonsdk.biz.proguard.slide;

/**
 * Told when the night mode (or a view's shown state) changes. The controller calls
 * onNightModeChanged; listeners override onStateChanged, onChanged or onShown: each name passes
 * on to the next, so a listener gets the call whichever name it overrides.
 */
public interface SlideVisibilityListener {

    default void onNightModeChanged(boolean nightMode) {
        onStateChanged(nightMode);
    }

    default void onStateChanged(boolean state) {
        onChanged(state);
    }

    default void onChanged(boolean state) {
        onShown(state);
    }

    default void onShown(boolean shown) {
    }
}
