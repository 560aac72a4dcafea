package com.bytedance.sdk.commonsdk.biz.proguard.admanager;

/**
 * The reader's interstitial ad manager, made once by AppInfo2.getInterstitialManager. No code
 * calls anything on it yet, so it holds no state.
 */
public class InterstitialManager {
    public InterstitialManager() {
    }
}
