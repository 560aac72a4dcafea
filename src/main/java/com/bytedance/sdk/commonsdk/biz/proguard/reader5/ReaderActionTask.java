/*
 * Runnable that invokes an action on the given reader activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.android.fbreader.FBReader;

/**
 * 触发阅读器动作的任务
 */
public final class ReaderActionTask implements Runnable {
    public final FBReader reader;

    public ReaderActionTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // A null reader makes the task a no-op.
        if (reader != null) {
            reader.xhnn2Ƅxhnn2ŗƄ();
        }
    }
}
