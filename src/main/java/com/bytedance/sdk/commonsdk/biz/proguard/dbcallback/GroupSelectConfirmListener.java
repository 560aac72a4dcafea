/*
 * Confirm button handler that closes the group edit screen and, when anything was selected,
 * returns the current group id and the number of selected items to the caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupSelectConfirmListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public GroupSelectConfirmListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty selection no result is set, so the activity finishes with whatever
        // result it already had.
        if (NovelShelfGroupEditActivity.getSelectedItems(activity) != null &&
                NovelShelfGroupEditActivity.getSelectedItems(activity).size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("group_id", NovelShelfGroupEditActivity.getCurrentGroupId(activity));
            intent.putExtra("group_selected_count", NovelShelfGroupEditActivity.getSelectedItems(activity).size());
            activity.setResult(102, intent);
        }
        activity.finish();
    }
}
