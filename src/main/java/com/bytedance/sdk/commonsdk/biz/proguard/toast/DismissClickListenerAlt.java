/*
 * Click handler that runs the optional jump callback first, then cancels toasts through
 * ToastUtils2 rather than BookshelfManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.view.View;

public final class DismissClickListenerAlt implements View.OnClickListener {
    public final JumpCallback callback;
    public DismissClickListenerAlt(JumpCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onJump();
        }
        ToastUtils2.cancelToasts();
    }
}
