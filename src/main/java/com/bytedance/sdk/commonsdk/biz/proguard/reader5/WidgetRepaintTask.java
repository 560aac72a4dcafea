/*
 * Runnable that calls repaint on the object returned by ZLAndroidWidget.B1ZmŞB1ZmͫŞ for the
 * widget, and skips the call when that object is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetRepaintTask implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetRepaintTask(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.B1ZmŞB1ZmͫŞ(widget) != null) {
            ZLAndroidWidget.B1ZmŞB1ZmͫŞ(widget).repaint();
        }
    }
}
