/*
 * Redraws the row holding chapterList.currentItem by notifying a change at its index in items.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

/**
 * 刷新当前position
 */
public class NotifyCurrentItemRunnable implements Runnable {
    public final ChapterList chapterList;

    public NotifyCurrentItemRunnable(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void run() {
        // indexOf gives -1 when currentItem is not in items, and that -1 is passed on as is.
        chapterList.notifyItemChanged(
                chapterList.items.indexOf(chapterList.currentItem));
    }
}
