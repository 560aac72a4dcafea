/*
 * Click handler for a dialog on the shelf edit screen. Whichever button is pressed, if the held
 * task carries a cache status it calls ActivityStack.finishAll and then finishes the edit
 * activity, and in every case it reports a click event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.AbstractResultTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class NoAdDialogClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;
    public final AbstractResultTask task;

    public NoAdDialogClickListener(NovelShelfEditActivity novelShelfEditActivity, AbstractResultTask abstractResultTask) {
        this.activity = novelShelfEditActivity;
        this.task = abstractResultTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        AbstractResultTask abstractResultTask = this.task;
        // Each link of the chain is null-checked, so a missing task, cacheConfig or status skips
        // both finish calls and only the event is reported.
        if (abstractResultTask != null && abstractResultTask.cacheConfig != null && this.task.cacheConfig.status != null) {
            ActivityStack.finishAll();
            this.activity.finish();
        }
        // Runs on every click, after any finishing, with the last three arguments null.
        NovelUtils.reportEvent("novel", "click", "bookshelf", "noad", "sj", null, null, null);
    }
}
