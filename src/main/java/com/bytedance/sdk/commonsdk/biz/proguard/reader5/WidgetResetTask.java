/*
 * Sets a flag on one object reached through the widget, calls clearTasks on another, then calls a
 * method on the app's FBReader. Each widget step is skipped if its object is null. The reader step
 * stops early if the library instance or its FBReader is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.ui.android.library.impl.ReaderApp;

public class WidgetResetTask implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetResetTask(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.NJX34ďNJX34Ѧď(widget) != null) {
            ZLAndroidWidget.NJX34ďNJX34Ѧď(widget).uRdAeēuRdAe႖ē = true;
        }
        if (ZLAndroidWidget.ioTthĬioTthಃĬ(widget) != null) {
            ZLAndroidWidget.ioTthĬioTthಃĬ(widget).clearTasks();
        }

        ReaderApp zlibrary = (ReaderApp) ZLibrary.Instance();

        if (zlibrary == null) {
            return;
        }

        FBReader reader = zlibrary.getFBReader();

        if (reader == null) {
            return;
        }

        reader.GIKhOǙGIKhOՊǙ();
    }
}
