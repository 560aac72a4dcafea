package com.bytedance.sdk.commonsdk.biz.proguard.readerext;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A stage view laid over the reader; the reader drops it when its state is cleared.
 */
public class FlashStageView extends FrameLayout {
    public static FlashStageView instance;

    public FlashStageView(Context context) {
        super(context);
    }

    /** Removes the view's children and takes it off the screen. */
    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
