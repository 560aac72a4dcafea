/*
 * Handles taps on an interval cell's left icon by toggling the cell's current item through
 * DownloadIntervalCell.toggleItemCheck.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;

import novel.download.list.NovelDownloadListAdapter;

public class IntervalCellCheckClickListener implements View.OnClickListener {
   public final DownloadIntervalCell cell;

   public IntervalCellCheckClickListener(DownloadIntervalCell cell) {
      this.cell = cell;
   }

   @Override
   public void onClick(View view) {
      ParseState item = this.cell.downloadItem;
      // The cell's status field holds the adapter; true marks the change as coming from a click.
      NovelDownloadListAdapter adapter = this.cell.status;
      DownloadIntervalCell.toggleItemCheck(item, adapter, true);
   }
}
