/*
 * Toggles the shelf edit screen's select-all view by flipping its selected state, then passes the
 * new state to NovelShelfEditActivity.updateSelectAll.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfSelectClickListener implements View.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfSelectClickListener(NovelShelfEditActivity novelShelfEditActivity) {
        this.activity = novelShelfEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The new value is read from the view before it is set, so each click inverts the current
        // state. updateSelectAll runs only after the view has changed.
        boolean z = !NovelShelfEditActivity.getSelectAllView(this.activity).isSelected();
        TextView selectAllView = NovelShelfEditActivity.getSelectAllView(this.activity);
        selectAllView.setSelected(z);
        NovelShelfEditActivity.updateSelectAll(this.activity, z);
    }
}
