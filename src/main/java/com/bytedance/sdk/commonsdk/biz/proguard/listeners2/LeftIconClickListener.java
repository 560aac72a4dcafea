package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlist.DownloadIntervalCell;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;

/**
 * The check icon of the sticky group header: checks or unchecks the group on screen, as the
 * group row's own check icon does.
 */
public class LeftIconClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public LeftIconClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParseState group = NovelDownloadListActivity.accessCurrentParseState(activity);
        if (group != null && NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
            DownloadIntervalCell.toggleItemCheck(group, NovelDownloadListActivity.accessChapterAdapter(activity), true);
        }
    }
}
