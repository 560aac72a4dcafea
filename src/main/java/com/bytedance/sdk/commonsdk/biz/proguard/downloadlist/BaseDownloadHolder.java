/*
 * Common base for rows in the download list: each holder inflates its own row layout once and
 * keeps the activity and adapter that its bind logic calls back into.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseContext;

import novel.download.list.NovelDownloadListAdapter;

public abstract class BaseDownloadHolder {

    public final ViewGroup rootView;

    public NovelDownloadListActivity activity;

    public NovelDownloadListAdapter status;

    public BaseDownloadHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter status, ViewGroup parent, int layoutResId, LayoutInflater inflater) {
        this.activity = activity;
        this.status = status;
        // attachToRoot is false, so the row is not added to parent here. The layout's root must be
        // a ViewGroup or the cast throws.
        this.rootView = (ViewGroup) inflater.inflate(layoutResId, parent, false);
    }

    public abstract void bind(int format, ParseContext downloadListItem);

}
