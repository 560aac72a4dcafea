package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import novel.home.tab.NovelTopTabFragment;

/**
 * Like TabSelectTask, but driven by NovelHomeActivity.HomeTab and also skips a null type.
 */
public class TabStateTask implements Runnable {

    public final NovelTopTabFragment owner;
    public final NovelHomeActivity.HomeTab tabType;

    public TabStateTask(NovelTopTabFragment owner, NovelHomeActivity.HomeTab tabType) {
        this.owner = owner;
        this.tabType = tabType;
    }

    @Override
    public void run() {
        // Tab positions must follow NovelHomeActivity.HomeTab's declaration order.
        if (NovelTopTabFragment.getTabHost(owner) != null && tabType != null) {
            NovelTopTabFragment.getTabHost(owner).selectTab(tabType.ordinal());
        }
    }
}
