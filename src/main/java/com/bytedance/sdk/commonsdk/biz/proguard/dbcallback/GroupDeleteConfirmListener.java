/*
 * Dialog click handler that forwards a press on any button to the edit activity's delete
 * confirmation, without looking at which dialog or button fired.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public GroupDeleteConfirmListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // The button argument is not checked, so this listener should be attached only to the
        // confirming button.
        NovelShelfGroupEditActivity.confirmDelete(activity);
    }
}
