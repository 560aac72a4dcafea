/*
 * Wraps a content callback for a reader view: when chapters load, the list is stored in the view's
 * chapter list and the view is redrawn before the wrapped callback is told, and a URL result only
 * redraws the view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;

import java.util.List;

import app.reader.model.ChapterItem;

public class ChapterCallbackWrapper implements ContentCallback {
    public final LiteReaderView view;
    public final ContentCallback delegate;

    public ChapterCallbackWrapper(LiteReaderView view, ContentCallback delegate) {
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public void onResult(String url) {
        view.updateView();
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> chapters) {
        LiteReaderView.getChapterList(view).setChapters(chapters);
        view.updateView();
        // A null delegate is allowed; the view is still updated.
        if (delegate != null) {
            delegate.onChaptersLoaded(chapters);
        }
    }
}
