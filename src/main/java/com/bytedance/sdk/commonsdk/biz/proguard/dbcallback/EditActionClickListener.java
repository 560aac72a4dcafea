/*
 * Click handler that sends each click on its view to the edit activity's moveOutSelected, whatever
 * view was clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class EditActionClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public EditActionClickListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The helper receives only the activity, so every view wired to this listener triggers the
        // same move.
        NovelShelfGroupEditActivity.moveOutSelected(this.activity);
    }
}
