/*
 * Runnable that captures a start and an end position at construction and later asks the activity's
 * reader view to navigate between them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReaderNavigateTask implements Runnable {
    public final LiteReaderActivity activity;
    public final int startPos;
    public final int endPos;

    public ReaderNavigateTask(LiteReaderActivity activity, int start, int end) {
        this.activity = activity;
        this.startPos = start;
        this.endPos = end;
    }

    @Override
    public void run() {
        // If the reader view is null when the task runs, nothing happens.
        if (LiteReaderActivity.getReaderView(activity) != null) {
            LiteReaderActivity.getReaderView(activity).navigateTo(startPos, endPos);
        }
    }
}
