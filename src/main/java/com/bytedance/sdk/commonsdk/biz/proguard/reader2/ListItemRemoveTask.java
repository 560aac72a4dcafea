/*
 * Runnable that removes the list's pending item from its items and reports the removal at that
 * index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import app.reader.scroll.ChapterList;

public class ListItemRemoveTask implements Runnable {
    public final ChapterList list;

    public ListItemRemoveTask(ChapterList list) {
        this.list = list;
    }

    @Override
    public void run() {
        int index = list.mItems.indexOf(list.pendingItem);
        // indexOf gives -1 for a missing item, so nothing is removed or notified.
        if (index >= 0) {
            list.mItems.remove(index);
            list.notifyItemRemoved(index);
        }
    }
}
