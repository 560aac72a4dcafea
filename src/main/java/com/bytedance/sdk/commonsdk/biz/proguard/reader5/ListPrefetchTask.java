/*
 * Collects the adapter items around the list's visible rows and passes them to the adapter's
 * recycle call. Visible rows sit in the middle of the array, with two items on each side. For 3
 * visible rows starting at position 10, slots 0–1 get items 8 and 9, slots 2–4 get 10–12, and
 * slots 5–6 get 13 and 14.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import app.reader.model.ChapterItem;

public class ListPrefetchTask implements Runnable {

    public final AppContextHolder holder;

    public ListPrefetchTask(AppContextHolder activity) {
        this.holder = activity;
    }

    @Override
    public void run() {
        AppContextHolder idleActivity = holder;
        if (idleActivity.listView != null) {
            int visibleCount = idleActivity.listView.getChildCount();
            if (idleActivity.adapter != null) {
                // 可见项放在中间，前后各多取两项
                ChapterItem[] idleItems = new ChapterItem[visibleCount + 4];
                int printedPos = idleActivity.listView.getFirstVisiblePosition();
                for (int j = 1; j <= 2; j++) {
                    // A neighbour before position 0 or past the adapter's end leaves its slot
                    // null.
                    if (printedPos - j >= 0 && (printedPos - j) < idleActivity.adapter.getCount()) {
                        idleItems[2 - j] = idleActivity.adapter.getItem(printedPos - j);
                    }
                    if ((printedPos + visibleCount - 1 + j) < idleActivity.adapter.getCount()) {
                        idleItems[(visibleCount + 2 - 1) + j] = idleActivity.adapter.getItem(printedPos + visibleCount - 1 + j);
                    }
                }
                for (int j = 0; j < visibleCount; j++) {
                    idleItems[j + 2] = idleActivity.adapter.getItem(printedPos + j);
                }
                idleActivity.adapter.recycle(idleItems);
            }
        }
    }
}
