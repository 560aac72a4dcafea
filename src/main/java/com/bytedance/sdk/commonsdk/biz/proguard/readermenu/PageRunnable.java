package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Posted by the page overlay after a draw: on the main thread, records in the page info whether
 * the drawn page's progress was valid (non-negative).
 */
public class PageRunnable implements Runnable {
    public final PageInfo pageInfo;
    public final boolean progressValid;

    public PageRunnable(PageInfo pageInfo, boolean progressValid) {
        this.pageInfo = pageInfo;
        this.progressValid = progressValid;
    }

    @Override
    public void run() {
        pageInfo.setProgressValid(progressValid);
    }
}
