/*
 * Makes the reader's normal text view visible when it exists, then calls animateTextSwitch with
 * false for the reader held by the given BottomShowTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

public class ShowViewTask implements Runnable {

    public final BottomShowTask task;

    public ShowViewTask(BottomShowTask task) {
        this.task = task;
    }

    public void run() {
        if (ReaderBottomView.getNormalText(this.task.reader) != null) {
            ReaderBottomView.getNormalText(this.task.reader)
                    .setVisibility(0);
        }
        ReaderBottomView.animateTextSwitch(this.task.reader, false);
    }
}
