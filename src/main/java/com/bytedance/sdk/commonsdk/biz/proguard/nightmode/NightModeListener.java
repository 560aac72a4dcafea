package com.bytedance.sdk.commonsdk.biz.proguard.nightmode;

/**
 * A view that repaints itself for the day or night theme.
 */
public interface NightModeListener {
    void applyNightMode(boolean isNight);
}
