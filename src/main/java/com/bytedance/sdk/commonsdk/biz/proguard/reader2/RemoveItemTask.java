/*
 * Runnable that removes the adapter's placeholder item from its data list and notifies the removal
 * at that index. If the placeholder is absent, indexOf returns -1 and nothing changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

public class RemoveItemTask implements Runnable {

    public final ChapterList adapter;

    public RemoveItemTask(ChapterList chapterList) {
        this.adapter = chapterList;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChapterList chapterList = adapter;
        int index = chapterList.dataList.indexOf(chapterList.placeholderItem);
        if (index >= 0) {
            adapter.dataList.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
