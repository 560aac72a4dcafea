/*
 * Holds a download list activity in a single final field that is set by the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ActivityHolder {
    public final NovelDownloadListActivity activity;

    public ActivityHolder(NovelDownloadListActivity activity) {
        this.activity = activity;
    }
}
