package com.bytedance.sdk.commonsdk.biz.proguard.readermodel;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * Made once when the novel JS bridge class loads: the reader's callbacks and its statistics
 * listener (NovelStatisticListenerImpl) are set up before a page opens the reader; a reader
 * already set up keeps its own.
 */
public class ReaderStatsInitializer {
    public ReaderStatsInitializer() {
        NovelUtility.initReaderCallbacks();
    }
}
