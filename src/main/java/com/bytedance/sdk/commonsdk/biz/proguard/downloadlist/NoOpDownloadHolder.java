/*
 * Row holder that only inflates its layout. Binding does nothing, so the row keeps the layout
 * exactly as inflated.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseContext;

import novel.download.list.NovelDownloadListAdapter;

public class NoOpDownloadHolder extends BaseDownloadHolder {
    /**
     * Takes the inflater before the layout id, unlike the base constructor, and reorders them for
     * super.
     */
    public NoOpDownloadHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter status, ViewGroup parent, LayoutInflater inflater, int layoutResId) {
        super(activity, status, parent, layoutResId, inflater);

    }

    @Override
    public void bind(int position, ParseContext data) {
        // Nothing to do.
    }
}
