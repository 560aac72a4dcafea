/*
 * Inserts a batch of chapter items into a ChapterList when run, and can then schedule a scroll to
 * a target chapter. The batch is dropped if the list already holds the first item's chapter.
 * Otherwise the items are added at the position from findInsertPosition and the insert is
 * reported. On the first insert into an unloaded list, it also marks the list loaded and refreshes
 * top and bottom.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.scroll.ChapterList;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import app.reader.model.ChapterItem;

public class AddListDataRunnable implements Runnable {
    public final ChapterList adapter;
    public final ChapterLoadContext context;
    public final List items;

    public AddListDataRunnable(ChapterList adapter2, List items2, ChapterLoadContext context2) {
        this.adapter = adapter2;
        this.items = items2;
        this.context = context2;
    }

    @Override
    public void run() {
        // Only the first item's index is used, and items must not be empty, because get(0) on an
        // empty list throws IndexOutOfBoundsException.
        int newFirstIndex = ((ChapterItem) this.items.get(0)).index;
        // The index is recorded before the duplicate check, so it is recorded even when the batch
        // is then dropped.
        ChapterList.recordChapterIndex(this.adapter, newFirstIndex);
        if (this.adapter.containsChapter(newFirstIndex)) {
            LogUtils.logDebugWithTag("LiteReaderRcvAdapter", "addListData return because chapter index:" + newFirstIndex + " is exist");
            return;
        }
        int addPosition = this.adapter.findInsertPosition((ChapterItem) this.items.get(0));
        StringBuilder append = new StringBuilder("addListData").append(addPosition).append("-");
        LogUtils.logDebugWithTag("LiteReaderRcvAdapter", append.append(((ChapterItem) this.items.get(0)).index).append("-").append(((ChapterItem) this.items.get(0)).title).append("-").append(this.items.size()).toString());
        // A position equal to the size is allowed and appends at the end, e.g. with 5 rows and
        // position 5 the items follow row 4. A negative or larger position skips both the insert
        // and the scroll.
        if (this.adapter.dataList != null && addPosition >= 0 && addPosition <= this.adapter.dataList.size()) {
            this.adapter.dataList.addAll(addPosition, this.items);
            this.adapter.notifyItemRangeInserted(addPosition, this.items.size());
            // The loaded flag limits markLoaded and the top and bottom refresh to the first
            // successful insert.
            if (!this.adapter.loaded) {
                this.adapter.markLoaded();
                this.adapter.refreshTop();
                this.adapter.refreshBottom();
            }
            // 插入完成后滚动到目标章节
            if (this.context != null && this.context.chapter != null) {
                int targetPosition = LiteReaderView.SOuDkŃSOuDkณŃ(this.context.holder.host.readerView).positionOf(this.context.chapter);
                // The position is checked against getItemCount, so an out-of-range result
                // schedules no scroll.
                if (targetPosition >= 0 && targetPosition < LiteReaderView.SOuDkŃSOuDkณŃ(this.context.holder.host.readerView).getItemCount()) {
                    // Posting defers the scroll until after this runnable returns and the insert
                    // notification has been sent.
                    LiteReaderView.getGestureRecyclerView(this.context.holder.host.readerView).post(new ScrollToChapterRunnable(this.context, targetPosition));
                }
            }
        }
    }
}
