/*
 * Keeps the web tab's pull-to-refresh header in step with scrolling. Each progress report enables
 * the header at zero or below and disables it otherwise.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.bytedance.sdk.commonsdk.biz.proguard.pagestatus.ScrollProgressListener;

public class WebTabPullRefreshCallback extends ScrollProgressListener {
    public final NovelCommonWebTab tab;

    public WebTabPullRefreshCallback(NovelCommonWebTab novelCommonWebTab) {
        this.tab = novelCommonWebTab;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.pagestatus.ScrollProgressListener
    public void onProgressChanged(int i) {
        // Pull-to-refresh header only while the page is at the top
        boolean z = false;
        // Example: 0 or any negative value enables the header, while 1 or 250 disables it.
        if (i <= 0) {
            z = true;
        }
        NovelCommonWebTab.getPullToRefreshView(this.tab).setHeaderEnabled(z);
    }
}
