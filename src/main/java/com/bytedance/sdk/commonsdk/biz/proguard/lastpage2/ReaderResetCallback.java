package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import app.reader.ui.android.library.impl.ReaderApp;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * Ignores the event code and arguments. On any event it resets and then flushes the text renderer,
 * but only if the app, reader view and renderer all exist. The constructor argument is not kept.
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
        if (app.getReaderView() == null) {
            return;
        }

        TextRenderer base = app.getTextRenderer();
        if (base == null) {
            return;
        }

        base.reset();
        base.flush();
    }
}
