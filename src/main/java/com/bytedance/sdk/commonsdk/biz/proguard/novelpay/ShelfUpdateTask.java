package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import app.novel.shelf.NovelShelfManager;

/**
 * Applied in the add-to-shelf chain after a purchase. Returns the wrapper unchanged in every case.
 */
public class ShelfUpdateTask extends TaskFactory{

    public ShelfUpdateTask(BuySuccessTask parent, OnlineBookInfo book) {
        this.parent = parent;
        this.book = book;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper wrapper) {
        // Only chapterIndex 0 or 2 updates the shelf, records the paid chapter, reports the action
        // and refreshes the pay state. Any other value, or a book the store does not hold (null),
        // does nothing.
        if (book != null && (book.chapterIndex == 0 || book.chapterIndex == 2)) {
            NovelShelfManager.getInstance(PayPreviewManager.getAppContext(parent.manager)).updateShelfItem(book, true);
            NovelUtility.postBookEvent(book, "chapter_pay");
            // The event payload is built from the book id with an empty suffix.
            NovelStatistics.reportNovelAction("add_novel", "buy", NovelPayEvents.channel, TextHelper.appendLongString(new StringBuilder(), book.bookId, ""));
            PayPreviewManager.refreshAdVideo(parent.manager);
        }
        return wrapper;
    }

    public final BuySuccessTask parent;
    public final OnlineBookInfo book;
}
