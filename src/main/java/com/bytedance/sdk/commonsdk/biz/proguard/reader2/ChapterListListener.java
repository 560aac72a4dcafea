/*
 * Receives chapter lists through ContentCallback and replaces the list held by the view's
 * SOuDkŃSOuDkณŃ object with them. It then passes the view's current item index and title to
 * onChapterListReplaced. Text passed to onResult is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;

import java.util.List;

import app.reader.model.ChapterItem;

public class ChapterListListener implements ContentCallback {
    public final LiteReaderView view;

    public ChapterListListener(LiteReaderView view2) {
        this.view = view2;
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> items) {
        // With no list object, the new chapters are dropped and nothing is reported.
        if (LiteReaderView.SOuDkŃSOuDkณŃ(this.view) == null) {
            return;
        }
        LiteReaderView.SOuDkŃSOuDkณŃ(this.view).resetListData(items);
        // The current item is read after resetListData, so the index and title reflect the state
        // after replacement.
        LiteReaderView.onChapterListReplaced(this.view, LiteReaderView.getCurrentItem(this.view).index, LiteReaderView.getCurrentItem(this.view).title);
    }

    @Override
    public void onResult(String content) {
    }
}
