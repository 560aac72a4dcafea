/*
 * Handles the result of loading chapters upward in the reader view of a
 * ReaderEndlessScrollListener. A loaded list goes, with a ChapterLoadContext, to the object
 * SOuDkŃSOuDkณŃ returns for that view, and an UpdateAction.remove update follows. onResult instead
 * scrolls back to the stored row and reports a failed load-up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.List;

import app.reader.model.ChapterItem;
import app.reader.scroll.ReaderEndlessScrollListener;
import app.reader.scroll.UpdateAction;

/**
 * Handles the chapter list result for the reader view.
 */
public class ChapterListCallback2 implements ContentCallback {
    public final ReaderEndlessScrollListener host;
    public final int position;

    public ChapterListCallback2(ReaderEndlessScrollListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> list) {
        // Cleared first, so the loading flag is reset even when the checks below return early.
        LiteReaderView.setLoadingUp(this.host.readerView, false);
        if (LiteReaderView.SOuDkŃSOuDkณŃ(this.host.readerView) == null) return;
        if (list == null || list.size() == 0) return;

        // The item picked with offset 1 from the list's end travels along in the context.
        ChapterItem lastItem = (ChapterItem) TextHelper.getItemFromEnd(list, 1);
        LiteReaderView.SOuDkŃSOuDkณŃ(this.host.readerView).a(
            list,
                        new ChapterLoadContext(this, lastItem));

        LiteReaderView.SOuDkŃSOuDkณŃ(this.host.readerView).a(UpdateAction.remove);
    }

    @Override
    public void onResult(String chapterId) {
        LiteReaderView.setLoadingUp(this.host.readerView, false);
        LiteReaderView.postScrollToRow(this.host.readerView, this.position);

        this.host.readerView.onLoadUpFailed();
    }
}
