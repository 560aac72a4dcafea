/*
 * Click handler for the delete action on the shelf group edit screen. It may report a statistics
 * event, then hands the click to the activity's askDeleteSelected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;

public class DeleteClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public DeleteClickListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is reported only when QiQƭQiQЃƭ returns 1 or 2, and the call is made once for
        // each comparison.
        if (NovelShelfGroupEditActivity.QiQƭQiQЃƭ(this.activity) == 1
                || NovelShelfGroupEditActivity.QiQƭQiQЃƭ(this.activity) == 2) {
            // The shelf edit's click event, sent as the shelf's other edit clicks are.
            NovelStatistics.reportShelfEvent("click", "delete");
        }
        // Runs on every click, whether or not the event was reported.
        NovelShelfGroupEditActivity.askDeleteSelected(this.activity);
    }
}
