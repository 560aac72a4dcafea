package com.bytedance.sdk.commonsdk.biz.proguard.runnable;

import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;

import novel.download.list.NovelDownloadListAdapter;

/**
 * Redraws one chapter row of the download list on the main thread; a chapter that is not shown
 * (its group is collapsed) redraws the whole list.
 */
public class ItemRunnable implements Runnable {
    public final NovelDownloadListAdapter adapter;
    public final AbstractParseNode node;

    public ItemRunnable(NovelDownloadListAdapter adapter, AbstractParseNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void run() {
        int index;
        synchronized (adapter.lock) {
            index = adapter.items.indexOf(node);
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        } else {
            adapter.refreshView();
        }
    }
}
