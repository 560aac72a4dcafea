/*
 * Runnable that writes the stored text into the activity's VIP banner text view when it runs; the
 * constructor's fileUrl parameter becomes that text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class SetTextTask implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public SetTextTask(NovelDownloadListActivity activity, String fileUrl) {
        this.activity = activity;
        this.text = fileUrl;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.accessVipBannerText(activity).setText(text);
    }
}
