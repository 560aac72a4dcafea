/*
 * Replaces a ChapterList's contents. It clears dataList, reports the removed range, and then hands
 * the new items to addListData.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import java.util.List;

import app.reader.scroll.ChapterList;

public class ResetListRunnable implements Runnable {
    public final ChapterList adapter;
    public final List items;

    public ResetListRunnable(ChapterList adapter2, List items2) {
        this.adapter = adapter2;
        this.items = items2;
    }

    @Override
    public void run() {
        // Without a backing list, nothing is cleared or added.
        if (this.adapter.dataList == null) {
            return;
        }
        // The size is taken before clear so the full range can be reported, e.g. 12 rows removed
        // starting at position 0.
        int originSize = this.adapter.dataList.size();
        this.adapter.dataList.clear();
        this.adapter.notifyItemRangeRemoved(0, originSize);
        this.adapter.addListData(this.items);
    }
}
