/*
 * Runnable that closes the book view through the ReaderManager singleton, which scrolls the
 * scrolling reader forward, and then resets the shared prefetcher's lastReportTime to -1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

/**
 * 关闭阅读器任务
 */
public class ReaderCloseTask implements Runnable{
    public final PagePrefetcher prefetcher;
    public ReaderCloseTask(PagePrefetcher prefetcher){
        this.prefetcher=prefetcher;
    }

    @Override
    public void run() {
        ReaderManager.getInstance().closeBookView();
        prefetcher.lastReportTime = -1L;
    }
}
