/*
 * Applies a download record to the download list activity. For a non-null record, it first updates
 * the price info through the activity accessor. It then rebuilds the submit text from the owner's
 * items and that same record. A null record leaves the screen unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import reader.chapter.model.DownloadRecord;

public class DownloadResultRunnable implements Runnable {
    public final DownloadCallback owner;
    public final DownloadRecord record;

    public DownloadResultRunnable(DownloadCallback owner, DownloadRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void run() {
        DownloadRecord current = record;
        if (current != null) {
            NovelDownloadListActivity.accessUpdatePriceInfo(owner.activity, current);
            DownloadCallback callback = owner;
            // updatePriceInfo has already written the record's bean balance to the balance line.
            callback.activity.updateSubmitText(callback.items, record);
        }
    }
}
