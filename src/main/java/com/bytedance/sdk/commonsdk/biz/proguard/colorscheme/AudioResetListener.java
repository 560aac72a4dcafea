package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.ui.android.library.impl.ReaderApp;

import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;

/**
 * Reacts to every event and ignores mask, data and the constructor argument.
 */
public class AudioResetListener implements TaskEventListener {
    public AudioResetListener(ChapterLoadTask chapterLoadTask) {
    }

    @Override
    public void onEvent(int mask, Object... data) {
        ReaderApp fbReader = (ReaderApp) ZLibrary.Instance();
        // Without a reader, book view or widget, nothing is reset.
        if (fbReader == null || fbReader.getBookView() == null) {
            return;
        }
        TextRenderer widget = fbReader.getWidget();
        if (widget == null) {
            return;
        }
        // Reset runs before flush, so the flush works on the cleared widget.
        widget.reset();
        widget.flush();
    }
}
