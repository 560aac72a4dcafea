/*
 * Runnable that sets the shared ChapterTailAdManager instance's ad state to 0 when run; the
 * bookmark click listener posts it 500 ms after a jump.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;

public class ResetSelectionTask implements Runnable {
    public ResetSelectionTask(ChapterClickListener listener) {}

    @Override
    public void run() {
        ChapterTailAdManager.getInstance().setAdState(0);
    }
}
