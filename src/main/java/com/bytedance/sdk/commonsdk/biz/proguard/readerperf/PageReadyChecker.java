/*
 * Runs as a task that logs the load status of one chapter from a page-model cache. When that
 * status is READY, it reports a successful content load through PerformanceUtil. It does nothing
 * if either the chapter or the cache is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerperf;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import app.reader.ui.page.model.LoadStatus;
import app.reader.model.ChapterItem;

public final class PageReadyChecker implements Runnable {
    public final ChapterItem chapterItem;
    public final ShiftPageModelCache state;

    public PageReadyChecker(ChapterItem chapterItem, ShiftPageModelCache state) {
        this.chapterItem = chapterItem;
        this.state = state;
    }

    @Override
    public void run() {
        ChapterItem chapterItem = this.chapterItem;
        if (chapterItem != null) {
            ShiftPageModelCache state = this.state;
            if (state != null) {
                // The status is looked up again for the comparison below, so the logged value and
                // the checked value come from two separate reads.
                ReaderLog.logDebugWithTag("NovelPerformanceUbc", TextHelper.newBuilderOf("page status:").append(state.getLoadStatus(chapterItem.chapterIndex)).append("").toString());
                if (this.state.getLoadStatus(chapterItem.chapterIndex) == LoadStatus.READY) {
                    // No report is sent for any status other than READY.
                    PerformanceUtil.reportReaderStatus("success", "content");
                }
            }
        }
    }
}
