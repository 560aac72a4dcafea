package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import app.reader.ui.android.library.impl.ReaderApp;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Ignores the event code and arguments. On any event (the follow-up chapters were loaded) it drops
 * the reader widget's rendered pages and draws again, but only if the app and its widget exist.
 * The widget is the reader's page renderer. The constructor argument is not kept.
 */
public class ReaderResetCallback implements TaskEventListener {


    public ReaderResetCallback(LastPageLoadCallback lastPageLoadCallback) {

    }

    @Override
    public void onEvent(int code, Object... args) {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app == null) {
            return;
        }
        ZLAndroidWidget widget = app.getWidget();
        if (widget == null) {
            return;
        }

        widget.reset();
        widget.a();
    }
}
