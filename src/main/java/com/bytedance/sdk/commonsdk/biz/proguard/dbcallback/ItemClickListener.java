/*
 * Click handler that passes the clicked view to the edit activity's toggleItem, so one instance
 * can serve many item views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ItemClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public ItemClickListener(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passing the view on tells the activity which item was tapped.
        NovelShelfGroupEditActivity.toggleItem(this.activity, view);
    }
}
