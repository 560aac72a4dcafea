/*
 * Sets the layout to VISIBLE when constructed with true, otherwise to GONE, which removes it from
 * layout rather than only hiding it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.view.View;
import android.widget.RelativeLayout;

public class VisibilityRunnable implements Runnable {
    public final RelativeLayout layout;
    public final boolean visible;

    public VisibilityRunnable(PostVisibilityTask task, RelativeLayout layout, boolean visible) {
        this.layout = layout;
        this.visible = visible;
    }

    @Override
    public void run() {
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
