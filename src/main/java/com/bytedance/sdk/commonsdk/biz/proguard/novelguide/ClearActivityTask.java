/*
 * Runnable that finishes the given guide activity through Logger2 and then clears Logger2's static
 * instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class ClearActivityTask implements Runnable {
    public final NovelFloatGuideActivity activity;

    /**
     * The Logger2 argument is not kept; only the activity is stored.
     */
    public ClearActivityTask(Logger2 guideActivityCallbacks, NovelFloatGuideActivity novelFloatGuideActivity) {
        this.activity = novelFloatGuideActivity;
    }

    @Override
    public void run() {
        Logger2.finishHostActivity(this.activity);
        // The static field is nulled only after the activity has been finished.
        Logger2.instance = null;
    }
}
