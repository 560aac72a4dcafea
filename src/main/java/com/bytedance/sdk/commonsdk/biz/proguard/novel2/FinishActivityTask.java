/*
 * When run, finishes the activity that a HideKeyboardOnClickListener holds, reading the listener's
 * activity field at run time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

public class FinishActivityTask implements Runnable {
    public final HideKeyboardOnClickListener listener;

    public FinishActivityTask(HideKeyboardOnClickListener hidekeyboardonclicklistener) {
        listener = hidekeyboardonclicklistener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
