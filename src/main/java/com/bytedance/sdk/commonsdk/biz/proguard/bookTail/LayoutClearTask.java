/*
 * Empties the given layout, clears the ReaderState's stored thanks view, and hides the layout.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;
import android.widget.RelativeLayout;

public class LayoutClearTask implements Runnable {
    public final ReaderState this$0;
    public final RelativeLayout val$layout;

    public LayoutClearTask(ReaderState readerState, RelativeLayout relativeLayout) {
        this.this$0 = readerState;
        this.val$layout = relativeLayout;
    }

    
    @Override
    public void run() {
        this.val$layout.removeAllViews();
        // Once the view is cleared, ReaderRefreshTask sees null and skips rendering.
        ReaderState.setThanksView(this.this$0, null);
        this.val$layout.setVisibility(View.GONE);
    }
}
