/*
 * Wraps a click listener so that, when the status is STATUS_NOT_PAY, the outer object's
 * handleNotPay runs before the wrapped listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$1;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;

/**
 * Delegates clicks, first notifying the widget when the chapter is not paid.
 */
public class PaidClickListener implements View.OnClickListener {

    public final ZLAndroidWidget$1 outer;
    public final View.OnClickListener listener;
    public final TaskStatus payState;

    public PaidClickListener(ZLAndroidWidget$1 outer, View.OnClickListener listener, TaskStatus payState) {
        this.outer = outer;
        this.listener = listener;
        this.payState = payState;
    }

    @Override
    public void onClick(View view) {
        // With a null listener the click does nothing, and the not-paid handling is skipped as
        // well.
        if (this.listener != null) {
            if (payState == TaskStatus.STATUS_NOT_PAY) {
                outer.val$yHNUńyHNUۖń.handleNotPay();
            }
            this.listener.onClick(view);
        }
    }
}
