package com.bytedance.sdk.commonsdk.biz.proguard.preload;

/**
 * The switch of the pirated reader's chapter preloading (off until set), and the name of the last
 * chapter asked for while it was off.
 */
public final class PreloadConfig {
    public static boolean preloadEnabled;
    public static String preloadChapterName;

    private PreloadConfig() {
    }
}
