package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;

public class ThrottledRefreshTask implements Runnable{

    public final WelfareDataReporter source;
    public final ReaderCallback welfareInfo;

    public ThrottledRefreshTask(WelfareDataReporter source, ReaderCallback welfareInfo) {
        this.source = source;
        this.welfareInfo = welfareInfo;
    }

    @Override
    public void run() {
        // A repeat within three seconds is dropped
        if (System.currentTimeMillis() - NovelBookShelfTab.selectedBookId < 3000L) {
            // The last report time stays, so reports land at least three seconds apart.
            return;
        } else {
            // The static selectedBookId holds the last report time in milliseconds.
            NovelBookShelfTab.selectedBookId = System.currentTimeMillis();
            AppHelper.createBridge().shouldOverride(source.shelfTab.getContext(), welfareInfo.getActCommand());
        }
    }
}
