/*
 * Runnable that tells a chapter list to refresh the entry for its current item.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

public class NotifyItemChangedTask2 implements Runnable {
    public final ChapterList chapterList;

    public NotifyItemChangedTask2(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChapterList chapterList = this.chapterList;
        // The position is looked up when the task runs, not when it is posted.
        chapterList.notifyItemChanged(chapterList.items.indexOf(chapterList.item));
    }
}
