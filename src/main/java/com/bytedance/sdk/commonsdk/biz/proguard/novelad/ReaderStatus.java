package com.bytedance.sdk.commonsdk.biz.proguard.novelad;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

/** The reader's state the ad statistics read through the host bridge. */
public final class ReaderStatus {

    private ReaderStatus() {
    }

    /** The last read time the host reports; 0 without a bridge. */
    public static long getLastReadTime() {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        return bridge == null ? 0 : bridge.getLastReadTime();
    }
}
