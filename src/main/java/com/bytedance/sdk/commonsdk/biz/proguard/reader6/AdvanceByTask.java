package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

/**
 * Runs the prefetch tick for a reading position the given number of characters past the
 * current segment's start.
 */
public class AdvanceByTask implements Runnable {
    public final PagePrefetcher prefetcher;
    public final int offset;

    public AdvanceByTask(PagePrefetcher prefetcher, int offset) {
        this.prefetcher = prefetcher;
        this.offset = offset;
    }

    @Override
    public void run() {
        prefetcher.onPrefetchTick(offset);
    }
}
