package com.bytedance.sdk.commonsdk.biz.proguard.adbanner;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;

/**
 * The reader banner's state: the banner manager in use, whether the banner shows and the banner
 * view kept for reuse.
 */
public final class AdBannerState {
    public static boolean visible;
    public static View cachedView;

    private static final AdBannerState INSTANCE = new AdBannerState();

    /** The reader's banner manager, if one was created. */
    public ReaderBannerAdManager bannerView;

    private AdBannerState() {
    }

    public static AdBannerState getInstance() {
        INSTANCE.bannerView = ReaderBannerAdManager.instance;
        return INSTANCE;
    }
}
