/*
 * Runnable that, wherever it runs, posts a ShowCommonTabRunnable built around itself to the main
 * thread, which gives that runnable access to the held tab.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class TabPostRunnable implements Runnable{

    public final NovelCommonWebTab tab;
    public TabPostRunnable(NovelCommonWebTab commonTab) {
        this.tab = commonTab;
    }

    @Override
    public void run() {
        NovelUtils.postOnMainThread(new ShowCommonTabRunnable(this));
    }
}
