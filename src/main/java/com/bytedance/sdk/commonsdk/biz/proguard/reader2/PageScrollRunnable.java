/*
 * Shows the page at ReaderState.pageIndex in the current chapter; ReaderState posts it 300 ms
 * after chapters load.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

public class PageScrollRunnable implements Runnable {

    public final ReaderState state;

    public PageScrollRunnable(ReaderState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.view.showCurrentChapterPage(state.pageIndex);
    }
}
