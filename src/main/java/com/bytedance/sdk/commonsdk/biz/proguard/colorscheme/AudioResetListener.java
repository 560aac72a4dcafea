/*
 * Resets the reader's page widget whenever a task event arrives, ignoring the event mask and data.
 * It does this only when the reader app, a ReaderPresenter with a reader view, and its widget all
 * exist; otherwise it returns silently.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.ui.android.library.impl.ReaderApp;

import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

public class AudioResetListener implements TaskEventListener {
    public AudioResetListener(ChapterLoadTask chapterLoadTask) {
    }

    @Override
    public void onEvent(int mask, Object... data) {
        // A null instance passes the cast and is caught by the guard below, while an instance that
        // is not a ReaderApp makes the cast throw ClassCastException.
        ReaderApp fbReader = (ReaderApp) ZLibrary.Instance();
        if (fbReader == null || !(ReaderHolder.presenter instanceof ReaderPresenter)
                || ((ReaderPresenter) ReaderHolder.presenter).getReaderView() == null) {
            return;
        }
        ZLAndroidWidget widget = fbReader.getWidget();
        if (widget == null) {
            return;
        }
        // Reset runs before the repaint, so the repaint renders the pages again.
        widget.reset();
        widget.a();
    }
}
