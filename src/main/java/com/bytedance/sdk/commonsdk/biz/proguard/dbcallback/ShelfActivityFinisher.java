/*
 * Runnable that finishes the group activity it holds each time it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class ShelfActivityFinisher implements Runnable {

    public final NovelShelfGroupActivity activity;

    public ShelfActivityFinisher(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
