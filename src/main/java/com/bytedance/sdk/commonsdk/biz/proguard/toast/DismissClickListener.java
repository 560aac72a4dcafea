/*
 * Click handler that runs the optional jump callback first, then cancels the current toast through
 * BookshelfManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final JumpCallback callback;
    public DismissClickListener(JumpCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onJump();
        }
        BookshelfManager.cancel();
    }
}
