/*
 * Runnable that sets the common web tab's refreshing state to true through the tab's static
 * accessor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

public class CommonWebTabShowTask implements Runnable {
    public final NovelCommonWebTab tab;
    
    public CommonWebTabShowTask(NovelCommonWebTab tab) {
        this.tab = tab;
    }
    
    @Override
    public void run() {
        NovelCommonWebTab.setRefreshingState(tab, true);
    }
}
