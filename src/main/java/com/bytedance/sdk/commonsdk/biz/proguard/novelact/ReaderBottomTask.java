/*
 * Applies one ReaderBottomInfo to the shared ReaderBottomView. It sets the view's text when that
 * text is non-empty, binds a widget built from tag, title and extra, stores sourceId as the action
 * URL and schedules display type 2 with the flag true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class ReaderBottomTask implements Runnable {

    public final ReaderBottomInfo info;

    public ReaderBottomTask(CommonActManager manager, ReaderBottomInfo info) {
        this.info = info;
    }

    public void run() {
        // A null info makes the task do nothing at all.
        if (this.info != null) {
            String bottomStr = this.info.bottomStr;
            NovelLog.logDebug("NovelCommonActUtils",
                    "handleReaderBottom, bottomStr =  " + bottomStr);
            ReaderBottomView manager = ReaderBottomView.getInstance();
            // An empty string keeps the view's previous text, but binding and scheduling still
            // run.
            if (!TextUtils.isEmpty(bottomStr)) {
                manager.loadData(bottomStr);
            }
            // The tag fills both of the first two widget fields.
            BottomWidgetData taskInfo = new BottomWidgetData(this.info.tag, this.info.tag, this.info.title,
                    this.info.extra, null);
            ReaderBottomView.getInstance().bindData(taskInfo);
            manager.actionUrl = this.info.sourceId;
            manager.scheduleTask(2, true, "");
        }
    }
}
