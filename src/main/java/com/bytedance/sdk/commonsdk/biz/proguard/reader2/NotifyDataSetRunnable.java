/*
 * Runnable that tells chapterList its whole data set changed, a coarser refresh than notifying a
 * single item.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

/**
 * 刷新数据
 */
public class NotifyDataSetRunnable implements Runnable {

    public final ChapterList chapterList;

    public NotifyDataSetRunnable(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void run() {
        chapterList.notifyDataSetChanged();

    }
}
