/*
 * Turns a click on the download list into toggleSelectAll(true, true) on the activity. A
 * NovelUtils fast-click check with a 500 ms window runs first and can drop the click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class ThrottledClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public ThrottledClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 500 毫秒内的重复点击直接忽略
        if (NovelUtils.isFastClick(500L)) {
            return;
        }
        activity.toggleSelectAll(true, true);
    }
}
