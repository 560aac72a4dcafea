/*
 * Sets the download list's banner layout to VISIBLE when the given text is non-empty, and to GONE
 * when the text is null or empty. The text itself is never displayed here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class TitleVisibilityRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public TitleVisibilityRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.accessBannerLayout(activity).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
