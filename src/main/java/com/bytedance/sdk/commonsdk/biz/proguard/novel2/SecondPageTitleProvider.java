package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;

public class SecondPageTitleProvider extends AbstractBookTitleProvider {
    public final DiscoveryNovelSecondActivity activity;

    public SecondPageTitleProvider(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        // The page's current url, or null while the page has no web view.
        if (activity.webView != null) {
            return activity.webView.getUrl();
        }
        return null;
    }
}
