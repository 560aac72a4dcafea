package com.bytedance.sdk.commonsdk.biz.proguard.readerbar;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

/**
 * Whether a reader screen is up, as last refreshed.
 */
public final class ReaderStateHelper {
    private static final ReaderStateHelper INSTANCE = new ReaderStateHelper();

    public boolean readerShowing;

    private ReaderStateHelper() {
    }

    public static ReaderStateHelper getInstance() {
        return INSTANCE;
    }

    /** Read as: re-reads whether a reader screen is up (called as the reader closes). */
    public void refresh() {
        readerShowing = ReaderHelper.getFBReader() != null;
    }
}
