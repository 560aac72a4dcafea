/*
 * Runnable that inserts one chapter's page items into the chapter list adapter. It takes the
 * chapter index from the first item, records it as the current chapter, and skips the insert if
 * the adapter already holds that chapter. Otherwise it asks the adapter where the first item
 * belongs, inserts the whole list there and notifies that range. On the adapter's first insert it
 * also runs the first-data, visible-chapter and ready-listener steps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.model.ChapterItem;
import app.reader.scroll.ChapterList;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;

public class InsertPagesTask implements Runnable {

    public final ChapterList adapter;

    public final List items;

    public InsertPagesTask(ChapterList chapterList, List list) {
        this.adapter = chapterList;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The items list must be non-empty; an empty list throws IndexOutOfBoundsException here.
        int chapterIndex = ((ChapterItem) items.get(0)).chapterIndex;
        // The current chapter is set before the duplicate check, so it changes even when no pages
        // are inserted.
        ChapterList.setCurrentChapter(adapter, chapterIndex);
        if (adapter.containsChapter(chapterIndex)) {
            ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "addListData return because chapter index:" + chapterIndex + " is exist");
            return;
        }
        int position = adapter.findInsertPosition((ChapterItem) items.get(0));
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", StringHelper.joinToBuilder("addListData", position, "-")
                .append(((ChapterItem) items.get(0)).chapterIndex)
                .append("-")
                .append(((ChapterItem) items.get(0)).pageIndex)
                .append("-").append(items.size()).toString());
        CopyOnWriteArrayList<ChapterItem> copyOnWriteArrayList = adapter.dataList;
        // A position outside 0 to size inserts nothing and sends no notification: with 10 items,
        // for example, -1 or 11 is rejected, while 10 appends at the end.
        if (copyOnWriteArrayList != null && position >= 0 && position <= copyOnWriteArrayList.size()) {
            adapter.dataList.addAll(position, items);
            if (position == 0) {
                adapter.notifyItemRangeInserted(0, items.size());
            } else {
                ChapterList chapterList = adapter;
                chapterList.notifyItemRangeInserted(position, items.size());
            }
            if (!adapter.initialized) {
                adapter.onFirstDataLoaded();
                adapter.updateVisibleChapters();
                adapter.notifyReadyListener();
            }
        }
    }
}
