/*
 * Keeps one lazily created shared instance whose public mode field holds the Context that
 * ResourceUtils2.getContext copies on its first call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.context;

import android.content.Context;

import core.common.config.mode.RunMode;

public final class InterstitialManager {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    public static InterstitialManager pow = null;

    /**
     * Left null by the constructor; ResourceUtils2.getContext throws until a caller assigns it.
     */
    public Context mode;

    public InterstitialManager() {
        // The default mode is read but not kept.
        RunMode defaultMode = RunMode.DEFAULT;
    }

    public static synchronized InterstitialManager getInstance() {
        InterstitialManager interstitialManager;
        // Locks the same class monitor that the static synchronized modifier already holds; Java
        // monitors are reentrant, so the nested lock does not block.
        synchronized (InterstitialManager.class) {
            if (pow == null) {
                pow = new InterstitialManager();
            }
            interstitialManager = pow;
        }
        return interstitialManager;
    }
}
