/*
 * Select-all toggle for the edit screen. Each click flips the select-all view's selected state and
 * passes the new value to setAllSelected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class SelectToggleListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public SelectToggleListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The old state is read once, so the view and the activity get the same inverted value.
        // Example: true becomes false for both.
        boolean isSelected = NovelShelfGroupEditActivity.getSelectAllView(this.activity).isSelected();
        NovelShelfGroupEditActivity.getSelectAllView(this.activity).setSelected(!isSelected);
        NovelShelfGroupEditActivity.setAllSelected(this.activity, !isSelected);
    }
}
