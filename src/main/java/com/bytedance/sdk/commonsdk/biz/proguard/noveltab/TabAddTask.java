/*
 * Runnable that registers the owner's tab at a stored index with the NovelTabRegistry singleton.
 * It does nothing when the owner's tab list is null or too short.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.NovelTabRegistry;

import novel.home.tab.NovelTopTabFragment;

public class TabAddTask implements Runnable {

    public final NovelTopTabFragment owner;
    public final int index;

    public TabAddTask(NovelTopTabFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // Example: with three tabs, index 2 is registered and index 3 is skipped.
        if (NovelTopTabFragment.getTabs(owner) != null && NovelTopTabFragment.getTabs(owner).size() > index) {
            NovelTabRegistry.getInstance().register((NovelTab) NovelTopTabFragment.getTabs(owner).get(index));
        }
    }
}
