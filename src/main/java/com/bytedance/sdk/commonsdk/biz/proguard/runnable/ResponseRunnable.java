package com.bytedance.sdk.commonsdk.biz.proguard.runnable;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.status.DownloadStatus;

/**
 * Shows a chapter list the download list adapter has just built (setResponse) on the main
 * thread: redraws it, sets the overall status (all downloaded when no chapter is left to load),
 * lets the activity apply the new list, and scrolls to the selected chapter or shows its group.
 */
public class ResponseRunnable implements Runnable {
    public final NovelDownloadListAdapter adapter;
    public final boolean allLoaded;
    public final AdResponse response;
    public final AbstractParseNode selectedNode;
    public final ParseState selectedGroup;

    public ResponseRunnable(NovelDownloadListAdapter adapter, boolean allLoaded, AdResponse response,
                            AbstractParseNode selectedNode, ParseState selectedGroup) {
        this.adapter = adapter;
        this.allLoaded = allLoaded;
        this.response = response;
        this.selectedNode = selectedNode;
        this.selectedGroup = selectedGroup;
    }

    @Override
    public void run() {
        adapter.refreshView();
        NovelDownloadListActivity activity = adapter.activity;
        if (activity == null) {
            return;
        }
        if (allLoaded) {
            activity.setDownloadStatus(DownloadStatus.STATUS_DOWNLOADED);
        } else {
            adapter.updateOverallStatus();
        }
        NovelDownloadListActivity.refreshState(activity);
        if (selectedNode != null) {
            adapter.scrollToItem(selectedNode);
        } else {
            activity.applyParseState(selectedGroup);
        }
    }
}
