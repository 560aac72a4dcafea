/*
 * Runs after a chapter purchase for the given book. For two values of the book's chapterIndex it
 * puts the book on the shelf, posts a book event and reports an add-to-shelf statistic; for any
 * other value it does nothing. The passed task is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import app.novel.shelf.NovelShelfManager;

public class BuyChapterAction extends TaskFactory {
    public final OnlineBookInfo book;
    public final ChapterInfo owner;

    public BuyChapterAction(ChapterInfo owner, OnlineBookInfo book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper task) {
        int chapterIndex = this.book.chapterIndex;
        // Only chapterIndex 0 or 2 triggers the shelf update; a value of 1, for example, skips all
        // three steps and wrap just returns null.
        if (chapterIndex == 0 || chapterIndex == 2) {
            NovelShelfManager.getInstance(this.owner.getContext()).updateShelfItem(this.book, true);
            NovelUtility.postBookEvent(this.book, "more_chapter_pay");
            NovelStatistics.reportNovelAction("add_novel", "buy", NovelPayEvents.channel, TextHelper.appendLongString(new StringBuilder(), this.book.bookId, ""));
        }

        return null;
    }
}
