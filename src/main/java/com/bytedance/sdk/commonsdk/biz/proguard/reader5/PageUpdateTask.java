/*
 * Runnable that asks an object reached from the widget to load pages for the widget's current
 * item, passing the cancel callback along. It does nothing when that object is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.CancelCallback;

/** 页面加载任务。 */
public class PageUpdateTask implements Runnable {

    public final ZLAndroidWidget widget;
    /**
     * Passed to requestPageLoad unchanged, so the callback decides whether the load is cancelled.
     */
    public final CancelCallback cancelCallback;

    public PageUpdateTask(ZLAndroidWidget widget, CancelCallback cancelCallback) {
        this.widget = widget;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void run() {
        // A load is requested only when ZLAndroidWidget.ioTthĬioTthಃĬ(widget) is non-null.
        // getCurrentItem(widget) and cancelCallback are passed through.
        if (ZLAndroidWidget.ioTthĬioTthಃĬ(widget) != null) {
            ZLAndroidWidget.ioTthĬioTthಃĬ(widget)
                    .requestPageLoad(ZLAndroidWidget.getCurrentItem(widget), cancelCallback);
        }
    }
}
