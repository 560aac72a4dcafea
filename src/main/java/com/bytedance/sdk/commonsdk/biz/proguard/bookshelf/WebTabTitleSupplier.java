/*
 * Title provider whose title is the current URL of the tab's inner web view wrapper, or null when
 * that inner wrapper is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

public class WebTabTitleSupplier extends AbstractBookTitleProvider{

    public final NovelWebTab tab;

    public WebTabTitleSupplier(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public String getTitle() {
        // tab.webViewWrapper itself is not null-checked, so it must be set before getTitle runs.
        SailorWebViewWrapper bridge = tab.webViewWrapper.getSailorWrapper();
        if (bridge != null) {
            return bridge.getUrl();
        }
        return null;
    }
}
