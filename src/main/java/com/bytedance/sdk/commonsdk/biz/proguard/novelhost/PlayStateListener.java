package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

/**
 * A view that plays while the voice reads (e.g. the playing animation): told to play or stop in
 * the current mode (0 day, 1 night). setState plays and resetState stops.
 */
public interface PlayStateListener {

    void onPlay(int currentMode);

    void onStop(int currentMode);

    default void setState(int currentMode) {
        onPlay(currentMode);
    }

    default void resetState(int currentMode) {
        onStop(currentMode);
    }
}
