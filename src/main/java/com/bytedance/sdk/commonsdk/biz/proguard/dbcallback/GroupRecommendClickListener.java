/*
 * Click handler that opens the recommended groups on the shelf group screen and then reports a
 * click event for the group recommendation entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class GroupRecommendClickListener implements View.OnClickListener {

    public final NovelShelfGroupActivity activity;

    public GroupRecommendClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NovelShelfGroupActivity.showRecommendGroups(this.activity);
        // Reported after the screen update, with the last three event arguments left null.
        NovelUtils.reportEvent(
            "novel", "click", "group_detail", "group_recommend", null, null, null);
    }
}
