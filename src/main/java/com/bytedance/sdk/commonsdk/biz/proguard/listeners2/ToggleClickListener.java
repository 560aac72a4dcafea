/*
 * Click handler that expands or collapses the activity's current chapter group in the download
 * list adapter. It flips the group's finished flag to record the new state and passes group.count
 * with the group to the adapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils;

public class ToggleClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public ToggleClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When ClickUtils.isFastClick(500L) reports a fast click, the toggle is skipped, so a
        // quick double tap does not toggle twice.
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        // Without a current group there is nothing to toggle. finished is true while the group is
        // expanded.
        ParseState group = NovelDownloadListActivity.accessCurrentParseState(activity);
        if (group == null) {
            return;
        }
        if (group.finished) {
            if (NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
                // The flag changes only when the adapter exists, so the stored state never runs
                // ahead of what is shown; for example, finished true becomes false and
                // collapseInterval is called.
                group.finished = false;
                NovelDownloadListActivity.accessChapterAdapter(activity).collapseInterval(group.count, group);
            }
        } else {
            if (NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
                group.finished = true;
                NovelDownloadListActivity.accessChapterAdapter(activity).expandInterval(group.count, group);
            }
        }

    }

}
