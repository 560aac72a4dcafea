/*
 * Wraps a click listener: when one is present, each click first calls checkPendingJump through
 * outer.val$yHNUńyHNUۖń and then forwards the view. With a null listener, a click does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

/**
 * 点击监听器包装类：点击时先通知外部对象，再转发给原始监听器。
 */
public class ClickListenerWrapper implements View.OnClickListener {
    public final ZLAndroidWidget$1 outer;
    public final View.OnClickListener listener;

    public ClickListenerWrapper(ZLAndroidWidget$1 outer, View.OnClickListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        outer.val$yHNUńyHNUۖń.checkPendingJump();
        listener.onClick(v);
    }
}
