/*
 * When run, puts the common web tab held by the given TabPostRunnable into the refreshing state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

public class ShowCommonTabRunnable implements Runnable{
    public ShowCommonTabRunnable(TabPostRunnable runnable){
        this.postRunnable = runnable;
    }

    public final TabPostRunnable postRunnable;
    @Override
    public void run() {
        NovelCommonWebTab.setRefreshingState(postRunnable.tab, true);
    }
}
