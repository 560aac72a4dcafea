package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

/**
 * Runs the page-selection check for a newly selected segment, from the segment's start.
 */
public class SelectPageTask implements Runnable {
    public final PagePrefetcher prefetcher;

    public SelectPageTask(PagePrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    @Override
    public void run() {
        prefetcher.onPageSelected(0);
    }
}
