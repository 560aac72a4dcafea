/*
 * Runnable that, when the owner has a tab host, selects the tab at rankType's ordinal, so tab
 * positions must follow RankType's declaration order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import novel.home.tab.BaseTabFragment;
import novel.home.tab.RankType;

public class TabSelectTask implements Runnable {

    public final BaseTabFragment owner;
    public final RankType rankType;

    public TabSelectTask(BaseTabFragment owner, RankType rankType) {
        this.owner = owner;
        this.rankType = rankType;
    }

    @Override
    public void run() {
        if (BaseTabFragment.getTabHost(owner) != null) {
            BaseTabFragment.getTabHost(owner).selectTab(rankType.ordinal());
        }
    }
}
