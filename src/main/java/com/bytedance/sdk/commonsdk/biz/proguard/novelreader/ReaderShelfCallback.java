package com.bytedance.sdk.commonsdk.biz.proguard.novelreader;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import novel.reader.core.model.BookInfo;

/**
 * Told when the reader's add-to-shelf button is tapped, with whether the book was on the shelf
 * before the tap.
 */
public interface ReaderShelfCallback extends NovelAddToBookShelfActionBarView.ShelfCallback {
    void onShelfToggled(boolean inShelf, BookInfo book);
}
