/*
 * Dialog button listener that ignores the dialog and the button index. It runs the activity's edit
 * confirmation, records a menu click with ShelfTracker, notifies the adapter that its data
 * changed, and then refreshes the edit state, in that order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;

public class ShelfDeleteClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfDeleteClickListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.handleEditConfirm(activity);
        ShelfTracker.INSTANCE.onMenuClick();
        // The adapter is notified after handleEditConfirm, so the list redraws with the confirmed
        // result.
        NovelShelfEditActivity.getAdapter(activity).notifyDataSetChanged();
        NovelShelfEditActivity.refreshEditState(activity);
    }
}
