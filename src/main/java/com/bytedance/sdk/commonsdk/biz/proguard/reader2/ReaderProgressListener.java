/*
 * Turns progress changes from the reader menu into page loads: each change records a "progress"
 * event, then loads the given position from (0, 0, 0) with page state 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

public class ReaderProgressListener implements NADefaultMenuView.OnProgressListener {
    public final LiteReaderActivity activity;

    public ReaderProgressListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        AppInfo2.reportEvent("progress");
        // Unlike the seek handler, no ad check is made and 0 is passed in both trailing slots.
        LiteReaderActivity.getReaderView(activity).loadPage(progress, ShiftPageModelCache.formatPosition(0, 0, 0), activity.getPageState(1), 0, null, 0);
    }
}
