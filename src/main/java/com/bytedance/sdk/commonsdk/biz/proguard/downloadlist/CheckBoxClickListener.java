/*
 * Opens or closes a range cell in the download list when it is tapped. The item's finished flag
 * records whether the cell is open. The flag flips only when an adapter is present, so the flag
 * and the list stay in step.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;

import novel.download.list.NovelDownloadListAdapter;

public class CheckBoxClickListener implements View.OnClickListener {
    public final DownloadIntervalCell cell;

    public CheckBoxClickListener(DownloadIntervalCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View view) {
        ParseState item = cell.downloadItem;
        NovelDownloadListAdapter adapter = cell.status;

        // Here, finished true means expanded, so a tap collapses the range. The item's count and
        // the item itself go to the adapter.
        if (item.finished) {
            if (adapter != null) {
                item.finished = false;
                adapter.collapseInterval(item.count, item);
            }
        } else {
            if (adapter != null) {
                item.finished = true;
                adapter.expandInterval(item.count, item);
            }
        }
    }
}
