/*
 * Runnable that finishes the edit activity held in its final field each time it runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class EditActivityFinisher implements Runnable {

    public final NovelShelfGroupEditActivity activity;

    public EditActivityFinisher(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
