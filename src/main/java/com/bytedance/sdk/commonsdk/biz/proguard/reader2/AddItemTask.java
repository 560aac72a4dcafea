/*
 * Runnable that inserts one ChapterItem into a ChapterList's item list at a requested position,
 * tells the adapter about the insertion, and may then remove book-recommendation items on either
 * side of it. The position is checked against the current list before anything changes. An ad item
 * of the last chapter is pulled back to sit directly after its chapter's item. The neighbour
 * removal runs only when notifyInserted is set and the item is not in the last chapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.model.ChapterItem;
import reader.data.page.content.item.ItemType;
import app.reader.scroll.ChapterList;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils;

public class AddItemTask implements Runnable {
    public final ChapterList adapter;
    public final ChapterItem item;
    public final boolean notifyInserted;
    public final int position;

    public AddItemTask(ChapterList adapter, ChapterItem item, int position, boolean notifyInserted) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.notifyInserted = notifyInserted;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", TextHelper.newBuilderOf("addItemData").append(this.item.chapterId).append("-").append(this.item.index).append("-").append(this.position).toString());
        CopyOnWriteArrayList<ChapterItem> items = this.adapter.items;
        // A position equal to the size is accepted and appends: with 3 items, positions 0 to 3 go
        // ahead, while -1 or 4 return with no change.
        if (items == null || this.position < 0 || this.position > items.size()) {
            return;
        }
        int insertIndex = this.position;
        if (BookDataUtils.isLastChapter(this.item.chapterIndex) && this.item.type == ItemType.AD) {
            // An ad page is placed no further than right after its chapter.
            ChapterItem chapterItem = this.adapter.findItemById(this.item.chapterId);
            // Example: if the chapter's item is at index 2 and the requested position is 6,
            // nextIndex is 3 and the ad goes in at 3; a requested position of 2 or 3 is kept as
            // is.
            int nextIndex = this.adapter.indexOfItem(chapterItem) + 1;
            if (this.position > nextIndex) {
                insertIndex = nextIndex;
            }
        }
        this.adapter.items.add(insertIndex, this.item);
        this.adapter.notifyItemInserted(insertIndex);
        // Logs the requested position, which can differ from insertIndex after the ad adjustment.
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "notifyItemInserted" + this.position);
        if (this.notifyInserted && !BookDataUtils.isLastChapter(this.item.chapterIndex)) {
            // Drop book recommendations right next to the inserted item.
            ChapterList chapterList = this.adapter;
            // The neighbour checks use the requested position rather than insertIndex; this branch
            // only runs for items not in the last chapter, where the two are equal.
            int index = this.position;
            CopyOnWriteArrayList<ChapterItem> list = chapterList.items;
            if (list != null && list.size() > 0) {
                int size = chapterList.items.size();
                // After the insert the size is at least position + 1, so index < size always holds
                // here and only index 0 is excluded. An item inserted at the head is never
                // checked.
                if (index > 0 && index < size) {
                    int next = index + 1;
                    if (next < size) {
                        ChapterItem nextItem = chapterList.items.get(next);
                        if (nextItem != null && nextItem.type == ItemType.BOOKS_RECOMMEND) {
                            // Removing the later neighbour first does not shift the lower indices,
                            // so the check on the earlier neighbour below still points at the
                            // right slot.
                            chapterList.items.remove(next);
                            chapterList.notifyItemRemoved(next);
                        }
                    }
                    // The pre-decrement moves to the item before the inserted one. The > 0 guard
                    // means the item at index 0 is never removed: for position 1, index becomes 0
                    // and the check is skipped.
                    if (--index > 0) {
                        ChapterItem previousItem = chapterList.items.get(index);
                        if (previousItem != null && previousItem.type == ItemType.BOOKS_RECOMMEND) {
                            chapterList.items.remove(index);
                            chapterList.notifyItemRemoved(index);
                        }
                    }
                }
            }
        }
    }
}
