/*
 * Starts a cancellable load on the object returned by ioTthĬioTthಃĬ for the widget's current item,
 * and does nothing if that object is null. The LoadCancelListener it passes holds this task, so a
 * cancel resets this same widget.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Starts the widget's cancellable loading step.
 */
public class WidgetRedrawTask implements Runnable {

    public final ZLAndroidWidget widget;

    public WidgetRedrawTask(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.ioTthĬioTthಃĬ(widget) != null) {
            ZLAndroidWidget.ioTthĬioTthಃĬ(widget).startLoading(
                    true, ZLAndroidWidget.getCurrentItem(widget), new LoadCancelListener(this));
        }
    }
}
