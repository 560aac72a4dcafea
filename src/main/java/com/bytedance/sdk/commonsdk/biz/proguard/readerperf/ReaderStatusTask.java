/*
 * Sends a key and value pair as a reader status to the statistics listener under the fixed
 * reader-status event, tagged with the novel and chapter ids current when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerperf;

import novel.reader.core.session.event.EventDispatcher;

import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

public final class ReaderStatusTask implements Runnable {
    /**
     * For example, PageReadyChecker passes "success" as the key and "content" as the value.
     */
    public final String statusKey;
    public final String statusValue;

    public ReaderStatusTask(String key, String value) {
        this.statusKey = key;
        this.statusValue = value;
    }

    @Override
    public void run() {
        EventDispatcher dispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        // The status is skipped when no listener is registered.
        if (dispatcher != null) {
            dispatcher.dispatchStatus(ReaderEvent.EVENT_READER_PERFORMANCE_READER_STATUS, statusKey, statusValue, PerformanceUtil.getNovelId(), PerformanceUtil.getChapterId());
        }
    }
}
