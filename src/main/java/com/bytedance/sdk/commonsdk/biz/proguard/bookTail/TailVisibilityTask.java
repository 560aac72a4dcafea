/*
 * A UI-thread step that decides whether the last-page bottom layout stays. When checkOverflow
 * finds no room below the text, it drops the thanks view and snapshot and hides the emptied
 * layout. Otherwise it shows the layout only on a forced show with a dirty snapshot, hides it in
 * all other cases, and schedules an immediate refresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;
import android.widget.RelativeLayout;

public class TailVisibilityTask implements Runnable {
    public final LastPageLayoutTask tailState;
    public final RelativeLayout layout;

    public TailVisibilityTask(LastPageLayoutTask state, RelativeLayout layout) {
        tailState = state;
        this.layout = layout;
    }

    @Override
    public void run() {
        int flag = View.GONE;
        if (!ReaderState.checkOverflowFor(tailState.controller, tailState.heightLimit, layout.getHeight())) {
            ReaderState.setThanksView(tailState.controller, null);
            layout.removeAllViews();
            layout.setVisibility(flag);
            ReaderState.setCachedBitmap(tailState.controller, null);
        } else {
            if (tailState.forceShow && ReaderState.isBitmapDirty(tailState.controller)) {
                flag = View.VISIBLE;
            }
            layout.setVisibility(flag);
            tailState.controller.scheduleRefresh(0);
        }
    }
}
