/*
 * Carries one reader performance event, its value and two extra strings to the statistics listener
 * when run. It adds the novel and chapter ids read at run time, not at construction.
 * PerformanceUtil posts it to the main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerperf;

import novel.reader.core.session.event.EventDispatcher;

import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

public final class ReaderEventTask implements Runnable {
    public final ReaderEvent event;
    public final String value;
    public final String extra1;
    public final String extra2;

    public ReaderEventTask(ReaderEvent event, String value, String extra1, String extra2) {
        this.event = event;
        this.value = value;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void run() {
        EventDispatcher dispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        // With no listener registered, the event is dropped.
        if (dispatcher != null) {
            dispatcher.dispatch(event, value, PerformanceUtil.getNovelId(), PerformanceUtil.getChapterId(), extra1, extra2);
        }
    }
}
