/*
 * Renders the ReaderState's current thanks view to a bitmap at the view's measured height, and
 * does nothing once that view has been cleared.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

public class ReaderRefreshTask implements Runnable {
    public final ReaderState this$0;
    public ReaderRefreshTask(ReaderState readerState) {
        this.this$0 = readerState;
    }
    @Override
    public void run() {
        if (ReaderState.getThanksView(this.this$0) != null) {
            ReaderState.renderToBitmap(this.this$0, ReaderState.getThanksView(this.this$0), ReaderState.getThanksView(this.this$0).getMeasuredHeight());
        }
    }
}
