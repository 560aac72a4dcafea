package com.bytedance.sdk.commonsdk.biz.proguard.lN0lu850lN0lu857u850;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelBdPagerTabBar;

/** Restyles a tab bar's items once it has been laid out (posted by updateTabs). */
public class RefreshBarTask implements Runnable {
    public final NovelBdPagerTabBar bar;

    public RefreshBarTask(NovelBdPagerTabBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        NovelBdPagerTabBar.refreshBar(bar);
    }
}
