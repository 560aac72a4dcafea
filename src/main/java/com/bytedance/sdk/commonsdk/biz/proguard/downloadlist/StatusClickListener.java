/*
 * Handles taps on a chapter's status label. For an end-2 chapter that is still selectable, it
 * calls the activity's onHalfBuyDismiss unless the adapter's ad response has a page size of 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.View;

import novel.download.status.DownloadStatus;

public class StatusClickListener implements View.OnClickListener {
    public final ChapterDownloadHolder holder;

    public StatusClickListener(ChapterDownloadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.item.end != 2) {
            return;
        }
        if (holder.item.status == DownloadStatus.STATUS_CANT_NOT_CHECK || holder.item.status == DownloadStatus.STATUS_DOWNLOADED) {
            return;
        }
        // A missing adapter or ad response does not block the call. Only a page size of exactly 1
        // does.
        if (holder.status != null && holder.status.adResponse != null && holder.status.adResponse.pageSize == 1) {
            return;
        }
        if (holder.activity != null) {
            holder.activity.onHalfBuyDismiss();
        }
    }
}
