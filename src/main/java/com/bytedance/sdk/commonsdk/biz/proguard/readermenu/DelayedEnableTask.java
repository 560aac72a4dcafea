/*
 * Runnable that re-enables the TailPageView returned by ReaderHelper.getCurrentRunnable and does
 * nothing when none is returned; the controller given to the constructor is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;

public class DelayedEnableTask implements Runnable {
    public DelayedEnableTask(ReaderMenuController controller) {
    }

    @Override
    public void run() {
        TailPageView state = ReaderHelper.getCurrentRunnable();
        if (state == null) {
            return;
        }
        state.setEnabled(true);
    }
}
