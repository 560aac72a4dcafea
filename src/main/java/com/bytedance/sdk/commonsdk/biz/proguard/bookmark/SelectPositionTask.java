/*
 * Runnable that, when run, calls setSelection with the stored position on the list view that
 * ChapterMenuFragment.getListView returns for the stored fragment.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

public class SelectPositionTask implements Runnable {
    public final ChapterMenuFragment list;
    public final int position;

    public SelectPositionTask(ChapterMenuFragment list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public void run() {
        ChapterMenuFragment.getListView(list).setSelection(position);
    }
}
