/*
 * Event listener that compares the chapter index now shown by the reader view with the index
 * captured at construction, and resets then flushes the app's text renderer when they differ. Any
 * event type triggers the check; nothing happens without an activity or a renderer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.android.library.impl.ReaderApp;

import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

public class PageChangeHandler implements TaskEventListener {
    public final ReaderPresenter bookModel;
    public final int lastIndex;

    public PageChangeHandler(ReaderPresenter bookModel, int lastIndex) {
        this.bookModel = bookModel;
        this.lastIndex = lastIndex;
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        // The page loader is the presenter's page view; its current position is the page on screen.
        int currentIndex = bookModel.getReaderView().pageState.chapterIndex;
        // E.g. lastIndex 3 with the view now on chapter 4 triggers the reset; staying on 3 does
        // nothing.
        if (lastIndex != currentIndex) {
            ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
            if (readerApp != null && readerApp.getActivity() != null) {
                TextRenderer textRenderer = readerApp.getTextRenderer();
                if (textRenderer == null) {
                    return;
                }
                textRenderer.reset();
                textRenderer.flush();
            }
        }
    }

}
