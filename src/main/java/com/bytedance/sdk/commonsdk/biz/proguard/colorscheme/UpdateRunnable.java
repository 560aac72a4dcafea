package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.ui.android.library.impl.ReaderApp;

/**
 * The overlay's update task (ReadPageOverlay.updateTask): the clock and progress it draws are
 * part of the rendered pages, so they are dropped and the page is drawn again.
 */
public class UpdateRunnable implements Runnable {
    public final ReadPageOverlay overlay;

    public UpdateRunnable(ReadPageOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        ZLAndroidWidget widget = readerApp != null ? readerApp.getWidget() : null;
        if (widget != null) {
            widget.reset();
            widget.repaint();
        }
    }
}
