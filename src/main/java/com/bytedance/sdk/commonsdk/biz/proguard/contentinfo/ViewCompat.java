package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.view.View;

/** View calls the novel's views make through one place. */
public final class ViewCompat {

    private ViewCompat() {
    }

    /** Redraws the view on the next animation frame. */
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
