package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/**
 * Told the state of a listening reward or multi-role step (state, extra). Callers use
 * updateState or onResult, listeners override onStateChanged or onEvent; each name passes on to
 * the next, so a listener gets the call whichever name the caller uses.
 */
public interface ShelfCallback {
    default void updateState(int state, int extra) {
        onResult(state, extra);
    }

    default void onResult(int state, int extra) {
        onStateChanged(state, extra);
    }

    default void onStateChanged(int state, int extra) {
        onEvent(state, extra);
    }

    default void onEvent(int state, int extra) {
    }
}
