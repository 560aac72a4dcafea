/*
 * Wraps a call to finish on the captured group edit activity as a Runnable, so whatever runs it
 * closes that screen at that moment.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupFinishTask implements Runnable {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupFinishTask(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        activity = novelShelfGroupEditActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
