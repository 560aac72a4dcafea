/*
 * Runnable that decides whether to show the chapter-tail ad. It marks the manager's tailState 1
 * while checking, then posts a ChapterTailShowTask on the UI thread when the tail bitmap is at
 * least ChapterTailConfig.minTailHeight tall and both a bridge and a reader exist.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.tailconfig.ChapterTailConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

public class TailStateTask implements Runnable {
    public final ChapterTailAdManager manager;

    public TailStateTask(ChapterTailAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.tailState = 1;
        boolean canShow = false;
        if (this.manager.getTailBitmapHeight() >= ChapterTailConfig.minTailHeight) {
            AdBridge bridge = ReaderHelper.getNovelBridge();
            if (bridge != null) {
                Activity reader = ReaderHelper.getFBReader();
                if (reader != null) {
                    reader.runOnUiThread(new ChapterTailShowTask(manager, bridge));
                    canShow = true;
                }
            }
        }
        // Ends in 2 when the show task was posted, or 0 when any check failed, so state 1 lasts
        // only while this method runs.
        this.manager.tailState = canShow ? 2 : 0;
    }
}
