package com.bytedance.sdk.commonsdk.biz.proguard.nightmode;

import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;

/**
 * Registers night-mode listeners of the novel views by tag, in one shared NightModeController,
 * which tells them when the mode is switched.
 */
public final class NightModeManager {
    private static final NightModeController CONTROLLER = new NightModeController();

    private NightModeManager() {
    }

    public static NightModeController getController() {
        return CONTROLLER;
    }

    public static void addListener(Object tag, SlideVisibilityListener listener) {
        synchronized (CONTROLLER) {
            CONTROLLER.addListener(tag, listener);
        }
    }

    public static void addNightModeListener(Object tag, final NightModeListener listener) {
        addListener(tag, new SlideVisibilityListener() {
            @Override
            public void onNightModeChanged(boolean nightMode) {
                listener.applyNightMode(nightMode);
            }
        });
    }

    public static void removeListener(Object tag) {
        synchronized (CONTROLLER) {
            CONTROLLER.removeListener(tag);
        }
    }

    /** Stores the mode and tells every registered listener. */
    public static void setNightMode(boolean nightMode) {
        synchronized (CONTROLLER) {
            CONTROLLER.setNightMode(nightMode, true);
        }
    }
}
