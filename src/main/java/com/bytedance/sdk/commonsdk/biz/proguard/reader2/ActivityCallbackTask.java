/*
 * Runnable that pushes a read-progress value, captured by the enclosing LiteReaderActivity$3
 * instance, into the activity's menu view when it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$3;

public class ActivityCallbackTask implements Runnable {
    public final LiteReaderActivity$3 outer;

    public ActivityCallbackTask(LiteReaderActivity$3 activity3) {
        this.outer = activity3;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The menu view is looked up again on each call, so when it is absent the update is
        // skipped instead of throwing.
        if (LiteReaderActivity.getMenuView(this.outer.this$0) != null) {
            LiteReaderActivity.getMenuView(this.outer.this$0).updateReadProgress(this.outer.val$a0BA9sāa0BA9sতā);
        }
    }
}
