package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils;

public class ToggleClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public ToggleClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks that ClickUtils.isFastClick(500L) flags are dropped before any state changes.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        // Without a selection there is nothing to toggle.
        if (NovelDownloadListActivity.getSelection(activity) == null) {
            return;
        }
        // The flag is flipped before the adapter is told, so the adapter sees the new state. With
        // a null adapter, neither the flag nor the adapter changes.
        if (NovelDownloadListActivity.getSelection(activity).selected) {
            if (NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
                NovelDownloadListActivity.getSelection(activity).selected = !NovelDownloadListActivity.getSelection(activity).selected;
                NovelDownloadListActivity.accessChapterAdapter(activity).deselect(NovelDownloadListActivity.getSelection(activity).item, NovelDownloadListActivity.getSelection(activity));
            }
        } else {
            if (NovelDownloadListActivity.accessChapterAdapter(activity) != null) {
                NovelDownloadListActivity.getSelection(activity).selected = !NovelDownloadListActivity.getSelection(activity).selected;
                NovelDownloadListActivity.accessChapterAdapter(activity).select(NovelDownloadListActivity.getSelection(activity).item, NovelDownloadListActivity.getSelection(activity));
            }
        }

    }

}
