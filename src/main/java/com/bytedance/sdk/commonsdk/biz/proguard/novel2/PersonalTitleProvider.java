package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;

/**
 * Uses the personal page's web view URL as the title, or null when there is no web view.
 */
public class PersonalTitleProvider extends AbstractBookTitleProvider {
    public final DiscoveryNovelPersonalActivity activity;
public PersonalTitleProvider(DiscoveryNovelPersonalActivity activity) { this.activity = activity; }
        @Override
        public String getTitle() {
        // The page's current url, or null while the page has no web view.
        if (activity.webView != null) {
            return activity.webView.getUrl();
        }
        return null;
    }
}
