/*
 * Click handler on the group screen. It passes the activity's context and two values read from the
 * activity to AdUtils.handleGroupClick, then refreshes the title.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class ShelfGroupClickListener implements View.OnClickListener {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both boolean flags are fixed at false. The last two arguments are read fresh from the
        // activity on each click.
        com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup.AdUtils.handleGroupClick(NovelShelfGroupActivity
                .getActivityContext(this.activity),
                false, false, NovelShelfGroupActivity.qefKWƿqefKWրƿ(this.activity),
                NovelShelfGroupActivity.DjZHgǅDjZHgऋǅ(this.activity));
        // Called after handleGroupClick on every click.
        NovelShelfGroupActivity.refreshTitle(this.activity);
    }
}
