package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.edit.EditModeListener;

/**
 * Forwards edit-mode callbacks straight to the tab by book id. This listener keeps no state of its
 * own.
 */
public class BookShelfProgressListener implements EditModeListener {
    public final NovelBookShelfTab bookShelfTab;

    public BookShelfProgressListener(NovelBookShelfTab bookShelfTab) {
        this.bookShelfTab = bookShelfTab;
    }

    @Override
    public void onSelectBook(long bookId) {
        // A book checked in the layout opens the edit screen with that book selected, as a long
        // press on a book cell does.
        bookShelfTab.startEditActivity(false, bookId, 1);
    }

    @Override
    public void onBookItemClick(long bookId) {
        bookShelfTab.onBookItemClick(bookId);
    }
}
