/*
 * Runnable that asks a ChapterList to redraw the row that holds its currentItem.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

public class NotifyItemChangedTask implements Runnable {
    public final ChapterList chapterList;

    public NotifyItemChangedTask(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The index is found when the task runs, so later list changes are reflected; a
        // currentItem missing from items gives -1.
        this.chapterList.notifyItemChanged(this.chapterList.items.indexOf(this.chapterList.currentItem));
    }
}
