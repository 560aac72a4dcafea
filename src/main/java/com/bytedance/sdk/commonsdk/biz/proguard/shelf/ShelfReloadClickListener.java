/*
 * Dialog button listener that ignores the dialog and the button index. It runs the activity's edit
 * confirmation, records a menu click with ShelfTracker, reloads the adapter, notifies it of the
 * change, and refreshes the edit state. It differs from ShelfDeleteClickListener only in the
 * reload step.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.ShelfTracker;

public class ShelfReloadClickListener implements DialogInterface.OnClickListener{
    public final NovelShelfEditActivity activity;

    public ShelfReloadClickListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.handleEditConfirm(activity);
        ShelfTracker.INSTANCE.onMenuClick();
        // reload runs before notifyDataSetChanged so that the redraw uses the reloaded data.
        NovelShelfEditActivity.getAdapter(activity).reload();
        NovelShelfEditActivity.getAdapter(activity).notifyDataSetChanged();
        NovelShelfEditActivity.refreshEditState(activity);
    }
}
