package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import novel.home.tab.HomeTabType;
import novel.home.tab.NovelTopTabFragment;

/**
 * Like TabSelectTask, but driven by HomeTabType and also skips a null type.
 */
public class TabStateTask implements Runnable {

    public final NovelTopTabFragment owner;
    public final HomeTabType tabType;

    public TabStateTask(NovelTopTabFragment owner, HomeTabType tabType) {
        this.owner = owner;
        this.tabType = tabType;
    }

    @Override
    public void run() {
        // Tab positions must follow HomeTabType's declaration order.
        if (NovelTopTabFragment.getTabHost(owner) != null && tabType != null) {
            NovelTopTabFragment.getTabHost(owner).selectTab(tabType.ordinal());
        }
    }
}
